/*
 * Contract for tasks that take a connection and a data string, then execute and report failure
 * text through getMessage.
 */
package org.nordalin.emm;

import org.nordalin.appdriver.iface.iGConnection;

public interface EMM {
    public void setConnection(iGConnection foConn);
    public void setData(String foData);
    abstract boolean execute();
    abstract String getMessage();
}
