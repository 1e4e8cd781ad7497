/*
 * Static helpers compute two payment adjustments: a rebate for whole installments paid beyond the
 * amount due, and a penalty that adds a flat past-due charge to a per-installment charge for
 * purchases dated on or after PENALTY_START_COVID.
 */
package org.nordalin.apprdiver.util;

import java.time.LocalDate;
import java.util.Date;

public class LRUtil {
    public static final String PENALTY_START_COVID = "2020-08-16";
    public static final double PAST_DUE_PENALTY = 500.00;
    public static final double PENALTY_RATE = 2.5;
    public static final double FC_MAX_REBATE = 100;
    
    /**
     * A zero rebate falls back to FC_MAX_REBATE, and only whole installments in the excess count:
     * paid 2500, due 1000, amortization 600 gives excess 1500, remainder 300, so 2 × 100 = 200.
     */
    public static double getRebate(double fnAmtPaidx, double fnMonAmort, double fnAmtDuexx, double fnRebatesx){
        if (fnRebatesx == 0.00)
            fnRebatesx = FC_MAX_REBATE;
            
        double lnDiff = fnAmtPaidx - fnAmtDuexx;
        
        if (lnDiff > 0.00 && (lnDiff / fnMonAmort) > 0){
            double lnMod = lnDiff % fnMonAmort;
            lnDiff = lnDiff - lnMod;

            return ((lnDiff / fnMonAmort) * fnRebatesx);
        } else {
            return 0.00;
        } 
    }
    
    /**
     * The flat charge applies when today is after the due date; for qualifying purchases, paid
     * 2600 on amortization 1000 gives round(2.6) = 3 × 25 = 75, and any payment under one
     * installment still adds one 25.
     */
    public static double getPenalty(Date fdPurchase, Date fdDueDatex, double fnMonAmort, double fnABalance, double fnAmtPaidx){
        Date ldCurrent = SQLUtil.toDate(String.valueOf(LocalDate.now()), SQLUtil.FORMAT_SHORT_DATE);
        Date ldPenalty = SQLUtil.toDate(PENALTY_START_COVID, SQLUtil.FORMAT_SHORT_DATE);
        
        double lnPenalty = 0.00;
        
        if (ldCurrent.after(fdDueDatex)) lnPenalty += PAST_DUE_PENALTY;
        
        if (fdPurchase.equals(ldPenalty) || fdPurchase.after(ldPenalty)){
            // PENALTY_RATE is a percentage of the monthly amortization
            double lnMonPenalty = fnMonAmort * (PENALTY_RATE / 100);
            double lnPayment = fnAmtPaidx / fnMonAmort;

            if (lnPayment < 1)
               lnPenalty += lnMonPenalty;
            else
               lnPenalty += (Math.round(lnPayment) * lnMonPenalty);
        }
        return lnPenalty;
    }
}
