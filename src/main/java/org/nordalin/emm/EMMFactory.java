/*
 * Maps a system monitor type to its EMM implementation; only TABLE_UPDATE has one, and every other
 * type yields null.
 */
package org.nordalin.emm;

public class EMMFactory {
    public static enum NMM_SysMon_Type
    {REGULAR_NONE,
    TABLE_UPDATE,
    RANDOM_STOCK_INVENTORY,
    CASH_COUNT_REQUEST};
    
    public static EMM make(NMM_SysMon_Type foType){
        switch (foType){
            case TABLE_UPDATE:
                return new Table_Update();
            default:
                return null;
        }
        
    }
}
