/*
 * Checks LRUtil's rebate and penalty results against fixed figures, building each date from
 * yyyy-MM-dd text through SQLUtil.toDate.
 */
package org.nordalin.apprdiver.util;

import java.util.Date;
import org.junit.Test;
import static org.junit.Assert.*;

public class LRUtilTest {
    /**
     * Text not in yyyy-MM-dd form gives null here, and that null is passed to LRUtil without a
     * check.
     */
    private static Date date(String fsValue) {
        return SQLUtil.toDate(fsValue, SQLUtil.FORMAT_SHORT_DATE);
    }

    @Test
    public void rebatesWholeAmortizationsPaidAhead() {
        assertEquals(100.00, LRUtil.getRebate(3500, 1000, 1000, 50), 0.001);
        // With zero as the last argument, the expected rebate is exactly twice FC_MAX_REBATE
        // rather than a fixed amount.
        assertEquals(2 * LRUtil.FC_MAX_REBATE, LRUtil.getRebate(3500, 1000, 1000, 0), 0.001);
        assertEquals(0.00, LRUtil.getRebate(1000, 1000, 1000, 50), 0.001);
    }

    @Test
    public void penalizesPastDueAndLatePayments() {
        // These dates lie well before and well after every first-argument date below, so they act
        // as a passed and a not-yet-reached second date.
        Date ldPast = date("2000-01-01");
        Date ldFuture = date("2999-01-01");
        assertEquals(LRUtil.PAST_DUE_PENALTY, LRUtil.getPenalty(date("2019-01-01"), ldPast, 1000, 5000, 500), 0.001);
        assertEquals(0.00, LRUtil.getPenalty(date("2019-01-01"), ldFuture, 1000, 5000, 500), 0.001);
        // PENALTY_START_COVID goes through the same parser, so the constant must stay in
        // yyyy-MM-dd form.
        assertEquals(25.00, LRUtil.getPenalty(date(LRUtil.PENALTY_START_COVID), ldFuture, 1000, 5000, 500), 0.001);
        assertEquals(75.00, LRUtil.getPenalty(date("2021-01-01"), ldFuture, 1000, 5000, 2600), 0.001);
    }
}
