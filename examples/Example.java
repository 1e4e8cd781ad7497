/*
 * Runs one TABLE_UPDATE from the command line: args[0] is a JDBC URL wrapped in a GConnection,
 * args[1] the JSON data, and the result or failure message is printed.
 */
import java.sql.DriverManager;
import org.nordalin.appdriver.GConnection;
import org.nordalin.emm.EMM;
import org.nordalin.emm.EMMFactory;

public class Example {
    public static void main(String[] args) throws Exception {
        EMM loEMM = EMMFactory.make(EMMFactory.NMM_SysMon_Type.TABLE_UPDATE);
        loEMM.setConnection(new GConnection(DriverManager.getConnection(args[0])));
        loEMM.setData(args[1]);
        
        System.out.println(loEMM.execute() ? "Updated." : loEMM.getMessage());
    }
}
