// Stand-in for the outside appdriver library's connection interface: only the members this project calls.
package org.nordalin.appdriver.iface;

public interface iGConnection {
    public int executeUpdate(String fsSQL);
    public String getMessage();
}
