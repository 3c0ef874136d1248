/*
 * Static format checks for form input. Each answers false for null and otherwise matches a
 * pattern, and the ID card is also checked by its date and check character.
 */
package com.talritia.icp.platform.ui.utils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * 表单校验：邮箱、手机号、身份证号、车架号（VIN）、车牌号
 */
public class ValidateUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean validateEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean validatePhoneNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 18 位身份证号：出生日期与末位校验码均须正确
     */
    public static boolean validateIdCard(String idCard) {
        if (idCard == null || !idCard.matches("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$")) {
            return false;
        }
        try {
            // The pattern lets day 31 fall in any month, so strict date parsing is what rejects
            // values such as 19900230.
            LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, indexes the check codes. For example, a
        // sum of 167 gives 2, so the last character must be X or x.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 17 位车架号，不含 I、O、Q
     */
    public static boolean validateVIN(String vin) {
        return vin != null && vin.matches("^[A-HJ-NPR-Za-hj-npr-z0-9]{17}$");
    }

    /**
     * 车牌号：省份简称、发牌机关字母，再 5 位（新能源 6 位）字母数字
     */
    public static boolean validateVehicleLicense(String license) {
        // The pattern allows seven or eight characters in all, with only uppercase letters after
        // the province character.
        return license != null && license.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳]$");
    }
}
