// Helper of the OCR stand-ins (no SDK class): runs Debian's tesseract on an image and reads labelled fields from its lines.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Tesseract {
    private Tesseract() {
    }

    /** The non-empty lines that tesseract reads, without the spaces it puts around Chinese characters. */
    public static List<String> lines(File image) throws OCRError {
        try {
            Process p = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng").start();
            String out = read(p.getInputStream()), err = read(p.getErrorStream()).trim();
            if (p.waitFor() != 0) {
                throw new OCRError(err.isEmpty() ? "tesseract failed" : err);
            }
            List<String> lines = new ArrayList<>();
            for (String line : out.split("\n")) {
                line = line.replace('：', ':').replace('（', '(').replace('）', ')')
                        .replaceAll("\\s+(?=[^\\x00-\\x7F])|(?<=[^\\x00-\\x7F])\\s+", "").trim();
                if (!line.isEmpty()) lines.add(line);
            }
            return lines;
        } catch (IOException | InterruptedException e) {
            throw new OCRError(e.getMessage());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), "UTF-8");
    }

    /**
     * For each key (label), the values found after it, in reading order: the text after the key up to
     * the next key on the line or the line's end. A key inside a longer key that matched is no key.
     */
    public static Map<String, List<String>> fields(List<String> lines, String... keys) {
        Map<String, List<String>> found = new LinkedHashMap<>();
        for (String key : keys) found.put(key, new ArrayList<String>());
        for (String line : lines) {
            List<int[]> hits = new ArrayList<>(); // start, end, key index
            for (int k = 0; k < keys.length; k++) {
                for (int at = line.indexOf(keys[k]); at >= 0; at = line.indexOf(keys[k], at + 1)) {
                    hits.add(new int[]{at, at + keys[k].length(), k});
                }
            }
            Collections.sort(hits, new Comparator<int[]>() {
                @Override
                public int compare(int[] a, int[] b) {
                    return a[0] != b[0] ? a[0] - b[0] : b[1] - a[1];
                }
            });
            List<int[]> kept = new ArrayList<>();
            for (int[] h : hits) {
                if (kept.isEmpty() || h[0] >= kept.get(kept.size() - 1)[1]) kept.add(h);
            }
            for (int i = 0; i < kept.size(); i++) {
                int end = i + 1 < kept.size() ? kept.get(i + 1)[0] : line.length();
                String value = line.substring(kept.get(i)[1], end).replaceAll("^[\\s:]+|\\s+$", "");
                found.get(keys[kept.get(i)[2]]).add(value);
            }
        }
        return found;
    }

    /** The first value of each key, "" where the key is missing. */
    public static Map<String, String> firsts(Map<String, List<String>> fields) {
        Map<String, String> firsts = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            firsts.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return firsts;
    }
}
