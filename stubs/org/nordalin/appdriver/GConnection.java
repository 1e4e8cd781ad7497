// Stand-in for the outside appdriver library's connection: runs each statement through JDBC.
package org.nordalin.appdriver;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import org.nordalin.appdriver.iface.iGConnection;

public class GConnection implements iGConnection {
    Connection _conn;
    String _message = "";
    
    public GConnection(Connection foConn) {
        this._conn = foConn;
    }

    @Override
    public int executeUpdate(String fsSQL) {
        _message = "";
        
        try (Statement loStmt = _conn.createStatement()) {
            return loStmt.executeUpdate(fsSQL);
        } catch (SQLException ex) {
            _message = ex.getMessage();
            return 0;
        }
    }

    @Override
    public String getMessage() {
        return _message;
    }
}
