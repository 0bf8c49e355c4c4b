package com.branolin.alphaapp.utils;

import java.util.List;

/**
 * CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF) of received data and of
 * firmware files. The result is unsigned, 0 to 0xFFFF.
 */
public class CRCUtils {

    public static int getCRC(List<Byte> bytes) {
        int crc = 0xFFFF;
        for (Byte b : bytes) {
            crc = update(crc, b);
        }
        return crc;
    }

    public static int getCRC(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc = update(crc, b);
        }
        return crc;
    }

    private static int update(int crc, byte b) {
        crc ^= b & 0xff;
        for (int i = 0; i < 8; i++) {
            if ((crc & 1) != 0) {
                crc = (crc >>> 1) ^ 0xA001;
            } else {
                crc >>>= 1;
            }
        }
        return crc;
    }
}
