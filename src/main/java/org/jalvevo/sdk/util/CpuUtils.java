/*
 * Reads the CPU's name from /proc/cpuinfo.
 */
package org.jalvevo.sdk.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class CpuUtils {

    private CpuUtils() {
    }

    /**
     * The value of the first "model name", "Hardware" or "Processor" line, whichever the kernel
     * writes; an empty string when there is none or the file can't be read.
     */
    public static String getModelName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                if (key.equals("model name") || key.equals("Hardware") || key.equals("Processor")) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
