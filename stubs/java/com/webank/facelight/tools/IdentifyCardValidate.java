// Stand-in for the WeBank face verification SDK's ID card check (not served): an 18-character
// resident ID number is valid when its birth date exists and its last character is the ISO 7064
// MOD 11-2 check character of the first 17 digits. Answers the number itself when valid, else the
// reason it isn't.
package com.webank.facelight.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IdentifyCardValidate {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    public String validate_effective(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) return "\u8eab\u4efd\u8bc1\u53f7\u7801\u5e94\u4e3a18\u4f4d";
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birth;
        try {
            birth = format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            birth = null;
        }
        if (birth == null || birth.after(new Date())) return "\u8eab\u4efd\u8bc1\u51fa\u751f\u65e5\u671f\u65e0\u6548";
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        if (CHECK.charAt(sum % 11) != id.charAt(17)) return "\u8eab\u4efd\u8bc1\u6821\u9a8c\u7801\u9519\u8bef";
        return id;
    }
}
