package org.dalsatra.artgle.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Numbers of orders. */
public class OrderUtil {

    private OrderUtil() {
    }

    /** The serial number of an order: the day it was made (yyyyMMdd) and its id in six digits, e.g. 20240131000042. */
    public static String generateOrderSerialNo(Long id, Date createDate) {
        String day = createDate == null ? "" : new SimpleDateFormat("yyyyMMdd").format(createDate);
        // %06d pads to at least six digits. A longer id is not cut, so the number grows. No date
        // leaves the id digits only.
        return day + String.format("%06d", id == null ? 0L : id);
    }
}
