/*
 * Runs the TABLE_UPDATE EMM against an in-memory H2 Client table that is rebuilt for each test,
 * then reads columns back to check what changed. setUp seeds four rows, all with cStatus '0'.
 * update builds an EMM on the shared connection, and column joins one column's values in ID order
 * so that a single string shows every row.
 */
package org.nordalin.emm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.nordalin.appdriver.GConnection;
import static org.junit.Assert.*;

public class Table_UpdateTest {
    Connection _conn;

    @Before
    public void setUp() throws Exception {
        // An unnamed in-memory database lasts only as long as this connection, so the close in
        // tearDown discards it and each test starts again from the four seeded rows.
        _conn = DriverManager.getConnection("jdbc:h2:mem:");
        _conn.createStatement().execute("CREATE TABLE Client (sClientID VARCHAR(10), sCompnyNm VARCHAR(50), cStatus VARCHAR(1))");
        PreparedStatement loStmt = _conn.prepareStatement("INSERT INTO Client VALUES (?, ?, '0')");
        String[][] laRows = {{"C001", "Alpha"}, {"C002", "Alpha Beta"}, {"C003", "Alpha Core"}, {"C004", "Delta"}};
        for (String[] laRow : laRows) {
            loStmt.setString(1, laRow[0]);
            loStmt.setString(2, laRow[1]);
            loStmt.executeUpdate();
        }
    }

    @After
    public void tearDown() throws Exception {
        _conn.close();
    }

    private EMM update(String fsData) {
        EMM loEMM = EMMFactory.make(EMMFactory.NMM_SysMon_Type.TABLE_UPDATE);
        loEMM.setConnection(new GConnection(_conn));
        // A null argument leaves the data unset so that the not-set message can be tested.
        if (fsData != null) loEMM.setData(fsData);
        return loEMM;
    }

    private String column(String fsColumn) throws Exception {
        String lsValues = "";
        // Ordering by sClientID fixes the positions, so C001 to C004 map in turn onto strings such
        // as "0;1;1;0;".
        ResultSet loRS = _conn.createStatement().executeQuery("SELECT " + fsColumn + " FROM Client ORDER BY sClientID");
        while (loRS.next()) lsValues += loRS.getString(1) + ";";
        return lsValues;
    }

    @Test
    public void updatesRowsMatchingEveryKind() throws Exception {
        // Only C002 and C003 meet all three keys: C001 is outside the ID list, and C004's name
        // does not match Alpha%.
        EMM loEMM = update("{\"data\":{\"table\":\"Client\",\"key\":{\"sCompnyNm\":\"Alpha%\",\"sClientID\":\"('C002','C003','C004')\",\"cStatus\":\"0\"},"
                + "\"fields\":{\"cStatus\":\"1\",\"sCompnyNm\":\"O'Neil\"}}}");
        assertTrue(loEMM.getMessage(), loEMM.execute());
        assertEquals("0;1;1;0;", column("cStatus"));
        assertEquals("Alpha;O'Neil;O'Neil;Delta;", column("sCompnyNm"));

        // After the first update, only C001 and C004 still have '0'. An ID list without quotes
        // matches both of them as well.
        loEMM = update("{\"data\":{\"table\":\"Client\",\"key\":{\"sClientID\":\"(C001, C004)\"},\"fields\":{\"cStatus\":\"2\"}}}");
        assertTrue(loEMM.getMessage(), loEMM.execute());
        assertEquals("2;1;1;2;", column("cStatus"));
    }

    @Test
    public void updatesWholeTableWithoutKey() throws Exception {
        assertTrue(update("{\"data\":{\"table\":\"Client\",\"fields\":{\"cStatus\":\"1\"}}}").execute());
        assertEquals("1;1;1;1;", column("cStatus"));
    }

    @Test
    public void reportsWhyNothingWasUpdated() throws Exception {
        EMM loEMM = update(null);
        assertFalse(loEMM.execute());
        assertEquals("Data to execute is not set.", loEMM.getMessage());

        // Truncated JSON must also fail; its message is not checked.
        assertFalse(update("{\"data\":").execute());

        loEMM = update("{\"data\":{\"table\":\"Client\",\"key\":{\"sClientID\":\"C001\"}}}");
        assertFalse(loEMM.execute());
        assertEquals("No statement to execute", loEMM.getMessage());

        // A key that matches no row counts as a failure rather than a successful update of zero
        // rows, and every status stays '0'.
        loEMM = update("{\"data\":{\"table\":\"Client\",\"key\":{\"sClientID\":\"C009\"},\"fields\":{\"cStatus\":\"1\"}}}");
        assertFalse(loEMM.execute());
        assertTrue(loEMM.getMessage(), loEMM.getMessage().startsWith("Record not updated."));
        assertEquals("0;0;0;0;", column("cStatus"));
    }
}
