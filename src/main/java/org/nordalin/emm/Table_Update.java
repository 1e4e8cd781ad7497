/*
 * Turns a JSON payload into one SQL UPDATE and runs it on the connection. execute reads
 * data.table, data.key and data.fields, builds a condition from key and a SET list from fields,
 * checks every column and table name through name, and stores failure text in _message for
 * getMessage. setData and setConnection must be called before execute.
 */
package org.nordalin.emm;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.nordalin.appdriver.iface.iGConnection;
import org.nordalin.apprdiver.util.MiscUtil;
import org.nordalin.apprdiver.util.SQLUtil;

public class Table_Update implements EMM{
    iGConnection _conn = null;
    String _data = null;   
    String _message;
    String _condition;
    String _sql;
    
    @Override
    public void setConnection(iGConnection foConn) {
        this._conn = foConn;    
    }

    @Override
    public void setData(String foData){
        this._data = foData;
    }

    @Override
    public boolean execute() {
        if (_data == null){
            _message = "Data to execute is not set.";
            return false;
        }
        
        JSONParser loParser = new JSONParser();
        
        try {
            JSONObject loJSON = (JSONObject) loParser.parse(_data);
            loJSON = (JSONObject) loJSON.get("data");
            
            String lsTableNme = (String) loJSON.get("table");
                        
            _condition = "";
            if (loJSON.get("key") != null){
                JSONObject loConditnx = (JSONObject) loJSON.get("key");

                // Each key entry adds one AND clause: a value wrapped in parentheses becomes an IN
                // list, a value containing % uses LIKE, and any other value uses =.
                loConditnx.forEach((key, value) -> {
                    if (String.valueOf(value).startsWith("(") && String.valueOf(value).endsWith(")")){
                        // Tokens are single-quoted strings, whose doubled quotes are unescaped, or
                        // runs with no commas, parentheses or whitespace, so (1, 'O''Neil') gives
                        // the tokens 1 and O'Neil, each passed through SQLUtil.toSQL.
                        Matcher loItem = Pattern.compile("'((?:[^']|'')*)'|[^,()\\s]+").matcher(String.valueOf(value));
                        String lsItems = "";
                        while (loItem.find()) lsItems += ", " + SQLUtil.toSQL(loItem.group(1) != null ? loItem.group(1).replace("''", "'") : loItem.group());
                        _condition += "AND " + name(key) + " IN (" + lsItems.replaceFirst(", ", "") + ")";
                    } else if(String.valueOf(value).contains("%"))
                        _condition += "AND " + name(key) + " LIKE " + SQLUtil.toSQL(value);
                    else
                        _condition += "AND " + name(key) + " = " + SQLUtil.toSQL(value);
                });
                
                // Every clause starts with AND, so only the leading one is removed here.
                _condition = _condition.replaceFirst("AND ", "").trim();
            }
            
            _sql = "";
            if (loJSON.get("fields") != null){
                JSONObject loSQL = (JSONObject) loJSON.get("fields");

                loSQL.forEach((key, value) -> {
                    _sql += ", " + name(key) + " = " + SQLUtil.toSQL(value); 
                });
                
                // Drops the separator added before the first assignment.
                _sql = _sql.replaceFirst(", ", "").trim();
            }
                        
            // With no fields nothing runs; with no key the UPDATE gets no condition and applies to
            // every row.
            if (!_sql.equals("")){
                _sql = "UPDATE " + name(lsTableNme) + " SET " + _sql;
                
                if (!_condition.equals("")) _sql = MiscUtil.addCondition(_sql, _condition);
                
                // Success needs at least one changed row; zero rows counts as failure and carries
                // the connection's message.
                if (_conn.executeUpdate(_sql) > 0)
                    return true;
                else
                    _message = "Record not updated. " + _conn.getMessage();
            } else
                _message = "No statement to execute";
            
        } catch (ParseException ex) {
            ex.printStackTrace();
            _message = ex.getMessage();
        } catch (IllegalArgumentException ex) {
            _message = ex.getMessage();
        }
        
        return false;
    }
    
    /**
     * Only word characters and dots pass, which allows qualified names such as db.table; anything
     * else throws before any SQL runs.
     */
    private static String name(Object foName){
        if (!String.valueOf(foName).matches("[\\w.]+")) throw new IllegalArgumentException("Invalid name: " + foName);
        return String.valueOf(foName);
    }

    @Override
    public String getMessage() {
        return _message;
    }
}
