package com.lorlatra.app.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void refreshTimeIsStoredAsTextAndShownAsTimeSince() {
        Date now = new Date();
        // The refresh time is stored as text in the form yyyy-MM-dd HH:mm:ss.
        String saved = DateUtil.formatDate(new Date(now.getTime() - 5 * MINUTE));
        assertTrue(saved.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("5分钟前", DateUtil.formatSince(now, saved));

        assertEquals("刚刚", DateUtil.formatBetween(now, now));
        // 239 minutes is 3 h 59 min and shows 3小时前, so hours round down. Likewise 49 hours is 2
        // days 1 hour and shows 2天前.
        assertEquals("3小时前", DateUtil.formatBetween(now, new Date(now.getTime() - 239 * MINUTE)));
        assertEquals("2天前", DateUtil.formatBetween(now, new Date(now.getTime() - 49 * 60 * MINUTE)));
        // Nothing stored, or text that is no stored time: empty, so the screens fall back.
        assertEquals("", DateUtil.formatSince(now, ""));
        assertEquals("", DateUtil.formatSince(now, "yesterday"));
    }

    @Test
    public void emailValidatorAcceptsAddressesOnly() {
        assertTrue(EmailValidator.isValid("tenant@example.com"));
        assertTrue(EmailValidator.isValid("li.ming+lease@mail.example.cn"));
        assertFalse(EmailValidator.isValid("tenant@"));
        assertFalse(EmailValidator.isValid("tenant.example.com"));
        assertFalse(EmailValidator.isValid("te nant@example.com"));
        assertFalse(EmailValidator.isValid(""));
    }
}
