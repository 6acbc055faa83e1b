/*
 * Static helpers that share no state: two 64-bit hash functions built from multiply, shift and
 * rotate mixing over little-endian 8-byte words, a tracking id read from a URL query, a digit
 * string built from device build properties, unsigned printing of a long, and string checks. Only
 * trackingIdFromUrl and anyBlank call isBlank, and siphash calls rotateRight; the other members
 * stand alone. findKey picks a JSON key of the form c_<digits>_<digit>_<text>, and splitFields
 * breaks a key of that shape into its three trailing fields.
 */
package com.selmeno.dmhubsdk.internal;

import android.os.Build;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConfigUtils {
    /**
     * Hashes the string's bytes in the platform default charset. Whole 8-byte blocks are read
     * little-endian, mixed, and folded into the running hash. The switch XORs in the 0 to 7
     * leftover bytes, and a final shift, multiply and shift spreads the bits. An empty string
     * skips both the loop and the switch and only goes through the final mixing.
     */
    public static long hashOf(String input) {
        final long seed = -512093083;
        final long prime = -4132994306676758123L;

        byte[] data = input.getBytes();
        final int nblocks = data.length / 8;
        // The starting value is derived from the byte length, so the length feeds into every
        // result.
        long hash = (data.length * prime) ^ (seed & 0xFFFFFFFFL);

        for (int i = 0; i < nblocks; i++) {
            int i8 = i * 8;
            long k = ((data[i8] & 0xffL) +
                    ((data[i8 + 1] & 0xffL) << 8) +
                    ((data[i8 + 2] & 0xffL) << 16) +
                    ((data[i8 + 3] & 0xffL) << 24) +
                    ((data[i8 + 4] & 0xffL) << 32) +
                    ((data[i8 + 5] & 0xffL) << 40) +
                    ((data[i8 + 6] & 0xffL) << 48) +
                    ((data[i8 + 7] & 0xffL) << 56)) * prime;
            k ^= k >>> 47;
            k *= prime;

            hash ^= k;
            hash *= prime;
        }

        // The tail relies on fall-through. With 11 bytes there is one full block and 11 & 7 = 3,
        // so case 3 takes byte 10 into bits 16 to 23, then cases 2 and 1 take bytes 9 and 8 into
        // the lower bits, and only then is the hash multiplied once. With no leftover bytes
        // nothing here runs.
        switch (data.length & 7) {
            case 7:
                hash ^= ((long) (data[(data.length & ~7) + 6]) & 0xff) << 48;
            case 6:
                hash ^= ((long) (data[(data.length & ~7) + 5]) & 0xff) << 40;
            case 5:
                hash ^= ((long) (data[(data.length & ~7) + 4]) & 0xff) << 32;
            case 4:
                hash ^= ((long) (data[(data.length & ~7) + 3]) & 0xff) << 24;
            case 3:
                hash ^= ((long) (data[(data.length & ~7) + 2]) & 0xff) << 16;
            case 2:
                hash ^= ((long) (data[(data.length & ~7) + 1]) & 0xff) << 8;
            case 1:
                hash ^= ((long) (data[(data.length & ~7)]) & 0xff);
                hash *= prime;
        }

        hash ^= hash >>> 47;
        hash *= prime;
        hash ^= hash >>> 47;

        return hash;
    }

    /**
     * Returns the numeric value of the tid query parameter, or 0 when the URL is malformed, has no
     * query, lacks tid, or tid is not a valid long. A query of tid=42&x=1 gives 42.
     */
    public static long trackingIdFromUrl(String url) {
        HashMap<String, String> params = new HashMap<>();
        try {
            URL queryUrl = new URL(url);
            String query = queryUrl.getQuery();
            if (!isBlank(query)) {
                for (String param : query.split("&")) {
                    // Only name=value pieces with exactly two parts are kept. tid= splits to one
                    // part and is dropped, and so is a=b=c. Values are not percent-decoded, and a
                    // repeated name keeps its last value.
                    String[] pair = param.split("=");
                    if (pair.length == 2) {
                        params.put(pair[0], pair[1]);
                    }
                }
            }
        } catch (MalformedURLException ignored) {
        }

        long res = 0;
        if (!params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey().equals("tid")) {
                    try {
                        res = Long.parseLong(entry.getValue());
                    } catch (NumberFormatException ignored) {
                        res = 0;
                    }
                    break;
                }
            }
        }
        return res;
    }

    /**
     * Shifts the bits n places toward the high end and wraps the n bits pushed out back in at the
     * low end. An n of 0 or 64 returns val unchanged, because Java masks long shift counts to six
     * bits.
     */
    public static long rotateRight(long val, int n) {
        return (val >>> (64 - n)) | (val << n);
    }

    /**
     * Keyed 64-bit hash of data under the two-part key k0, k1. The four state words start as the
     * key XORed with fixed constants. Each whole little-endian word is XORed into v3, run through
     * two mixing rounds, and XORed into v0. A final word built from the leftover bytes and the
     * length gets the same treatment, then four more rounds run and the XOR of all four words is
     * returned.
     */
    public static long siphash(byte[] data, long k0, long k1) {
        // blocks is the length rounded down to a multiple of 8. After the loop i equals blocks,
        // which is where the tail switch starts reading. For 10 bytes, one block covers bytes 0 to
        // 7 and padding_size is 2.
        int blocks = data.length - (data.length % 8);
        int padding_size = data.length % 8;

        // Only the low 8 bits of the length survive the shift into the top byte, so lengths of 10
        // and 266 set the same top byte.
        long b = (long) data.length << 56;

        long v0 = k0 ^ 0x736f6d6570736575L;
        long v1 = k1 ^ 0x646f72616e646f6dL;
        long v2 = k0 ^ 0x6c7967656e657261L;
        long v3 = k1 ^ 0x7465646279746573L;

        int i = 0;
        for (i = 0; i < blocks; i += 8) {
            long m = ((data[i + 0] & 0xff) |
                    ((long) (data[i + 1] & 0xff) << 8) |
                    ((long) (data[i + 2] & 0xff) << 16) |
                    ((long) (data[i + 3] & 0xff) << 24) |
                    ((long) (data[i + 4] & 0xff) << 32) |
                    ((long) (data[i + 5] & 0xff) << 40) |
                    ((long) (data[i + 6] & 0xff) << 48) |
                    ((long) (data[i + 7] & 0xff) << 56));


            v3 ^= m;

            for (int j = 0; j < 2; j++) {
                v0 = v0 + v1;
                v1 = rotateRight(v1, 13);
                v1 = v0 ^ v1;
                v0 = rotateRight(v0, 32);
                v2 = v2 + v3;
                v3 = rotateRight(v3, 16);
                v3 = v2 ^ v3;
                v0 = v0 + v3;
                v3 = rotateRight(v3, 21);
                v3 = v0 ^ v3;
                v2 = v2 + v1;
                v1 = rotateRight(v1, 17);
                v1 = v2 ^ v1;
                v2 = rotateRight(v2, 32);
            }

            v0 ^= m;
        }

        // Fall-through packs the leftover bytes into the low end of b, below the length byte. With
        // 10 bytes, case 2 puts byte 9 into bits 8 to 15 and case 1 puts byte 8 into bits 0 to 7.
        switch (padding_size) {
            case 7:
                b |= ((long) (data[i + 6] & 0xff)) << 48;
            case 6:
                b |= ((long) (data[i + 5] & 0xff)) << 40;
            case 5:
                b |= ((long) (data[i + 4] & 0xff)) << 32;
            case 4:
                b |= ((long) (data[i + 3] & 0xff)) << 24;
            case 3:
                b |= ((long) (data[i + 2] & 0xff)) << 16;
            case 2:
                b |= ((long) (data[i + 1] & 0xff)) << 8;
            case 1:
                b |= ((long) (data[i + 0] & 0xff));
            case 0:
                break;
        }

        v3 ^= b;

        for (int j = 0; j < 2; j++) {
            v0 = v0 + v1;
            v1 = rotateRight(v1, 13);
            v1 = v0 ^ v1;
            v0 = rotateRight(v0, 32);
            v2 = v2 + v3;
            v3 = rotateRight(v3, 16);
            v3 = v2 ^ v3;
            v0 = v0 + v3;
            v3 = rotateRight(v3, 21);
            v3 = v0 ^ v3;
            v2 = v2 + v1;
            v1 = rotateRight(v1, 17);
            v1 = v2 ^ v1;
            v2 = rotateRight(v2, 32);
        }

        v0 ^= b;

        // Flipping the low byte of v2 before the four closing rounds makes the finalization state
        // differ from the state used to absorb a message word.
        v2 ^= 0xff;

        for (int j = 0; j < 4; j++) {
            v0 = v0 + v1;
            v1 = rotateRight(v1, 13);
            v1 = v0 ^ v1;
            v0 = rotateRight(v0, 32);
            v2 = v2 + v3;
            v3 = rotateRight(v3, 16);
            v3 = v2 ^ v3;
            v0 = v0 + v3;
            v3 = rotateRight(v3, 21);
            v3 = v0 ^ v3;
            v2 = v2 + v1;
            v1 = rotateRight(v1, 17);
            v1 = v2 ^ v1;
            v2 = rotateRight(v2, 32);
        }

        return (v0 ^ v1) ^ (v2 ^ v3);
    }

    /**
     * Builds a 15-character digit string: the prefix 35 followed by 13 digits. Each digit is the
     * length modulo 10 of one build property, in a fixed order (board, brand, primary ABI, device,
     * display, host, id, manufacturer, model, product, tags, type, user), with 0 for a null
     * property. A 7-character brand contributes 7, and a 12-character board contributes 2.
     */
    public static String deviceFingerprint() {
        String abi = null;
        try {
            // Below API level 21 the single CPU_ABI field is used, otherwise the first entry of
            // SUPPORTED_ABIS. If reading it throws, abi stays null and its digit is 0.
            if (Build.VERSION.SDK_INT < 21) {
                abi = Build.CPU_ABI;
            } else {
                abi = Build.SUPPORTED_ABIS[0];
            }
        } catch (Exception ignored) {
        }
        StringBuilder builder = new StringBuilder();
        builder.append("35");
        builder.append((Build.BOARD != null) ? Build.BOARD.length() % 10 : 0);
        builder.append((Build.BRAND != null) ? Build.BRAND.length() % 10 : 0);
        builder.append((abi != null) ? abi.length() % 10 : 0);
        builder.append((Build.DEVICE != null) ? Build.DEVICE.length() % 10 : 0);
        builder.append((Build.DISPLAY != null) ? Build.DISPLAY.length() % 10 : 0);
        builder.append((Build.HOST != null) ? Build.HOST.length() % 10 : 0);
        builder.append((Build.ID != null) ? Build.ID.length() % 10 : 0);
        builder.append((Build.MANUFACTURER != null) ? Build.MANUFACTURER.length() % 10 : 0);
        builder.append((Build.MODEL != null) ? Build.MODEL.length() % 10 : 0);
        builder.append((Build.PRODUCT != null) ? Build.PRODUCT.length() % 10 : 0);
        builder.append((Build.TAGS != null) ? Build.TAGS.length() % 10 : 0);
        builder.append((Build.TYPE != null) ? Build.TYPE.length() % 10 : 0);
        builder.append((Build.USER != null) ? Build.USER.length() % 10 : 0);
        return builder.toString();
    }

    /**
     * Returns the decimal text of l read as an unsigned 64-bit number; non-negative values print
     * as usual.
     */
    public static String unsignedLongToString(long l) {
        String lower = "";
        try {
            /*原始极大类型（uint64_t），android端Long是有符号数，分别讨论*/
            if (l >= 0) {
                lower = Long.toString(l);
            } else {
                // (l >>> 1) / 5 equals the unsigned value divided by 10, and l - first * 10,
                // computed with wrapping arithmetic, is the last decimal digit. For l = -1, first
                // is 1844674407370955161, first * 10 wraps to -6, and l - (-6) is 5, giving
                // 18446744073709551615.
                long first = (l >>> 1) / 5;
                lower = Long.toString(first) + (l - (first * 10));
            }
        } catch (Exception e) {
        }
        return lower;
    }


    /**
     * Returns the first key in the iterator's order shaped as c_, digits, _, exactly one digit, _,
     * then non-whitespace text, or null if none match. c_12_3_abc matches, but c_12_34_abc does
     * not, since the second number allows a single digit.
     */
    public static String findKey(JSONObject jsonObject) {
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            if (key.matches("^c_\\d+_\\d_\\S+$")) {
                return key;
            }
        }
        return null;
    }

    /**
     * Counts occurrences of ch and subtracts one from the length for each ignoreChar entry equal
     * to any other character, returning true when the two numbers meet; null or empty input gives
     * false. For aa-a with ch 'a' and ignoreChar {'-'}, total drops to 3 and matched reaches 3.
     * Input made only of ignored characters ends at 0 == 0 and also returns true.
     */
    public static boolean containsOnlyChar(String input, char ch, char[] ignoreChar) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        int total = input.length();
        int matched = 0;
        // Character.charCount of a single char value is 1, so the loop visits every UTF-16 unit in
        // turn, each half of a surrogate pair separately.
        for (int i = 0; i < total; i += Character.charCount(input.charAt(i))) {
            char inputChar = input.charAt(i);
            if (inputChar == ch) {
                /*输入字符与指定字符匹配计数*/
                matched++;
            } else if (ignoreChar != null && ignoreChar.length > 0) {
                /*如果输入字符被过滤，减掉一个数*/
                for (char skip : ignoreChar) {
                    if (skip == inputChar) {
                        total--;
                    }
                }
            }
        }

        /*全部匹配指定字符，返回true*/
        return total == matched;
    }

    /**
     * True as soon as one argument is blank by isBlank; with no arguments the result is false.
     */
    public static boolean anyBlank(String... strings) {
        for (String s : strings) {
            if (isBlank(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null, empty, or made only of characters that trim removes (code points up to U+0020) counts
     * as blank.
     */
    public static boolean isBlank(String input) {
        return input == null || input.isEmpty() || input.trim().isEmpty();
    }

    /**
     * Drops the first underscore-separated piece and returns the next two pieces plus everything
     * after them rejoined with underscores, so c_12_3_abc_def gives [12, 3, abc_def]. A blank
     * string, or fewer than four pieces, returns null. split discards trailing empty pieces, so
     * c_1_2_ yields three pieces and null. A null event throws NullPointerException at trim.
     */
    public static List<String> splitFields(String event) {
        if (event.trim().length() == 0) {
            return null;
        }
        String[] elements = event.split("_");
        if (elements.length < 4) {
            return null;
        }

        List<String> targetArgs = new ArrayList<>();
        targetArgs.add(elements[1]);
        targetArgs.add(elements[2]);
        String split = null;
        if (elements.length == 4) {
            split = elements[3];
        } else {
            StringBuilder sb = new StringBuilder(elements[3]);
            for (int i = 4; i < elements.length; i++) {
                sb.append("_");
                sb.append(elements[i]);
            }
            split = sb.toString();
        }
        targetArgs.add(split);

        return targetArgs;
    }
}
