package com.branolin.alphaapp.utils;

/**
 * Byte helpers for the device protocol. The device sends numbers little-endian (low byte first);
 * the writers here put the high byte first, and callers send their bytes in reverse order.
 */
public class ByteUtils {

    /**
     * @return The bytes as upper-case hex pairs separated by spaces, e.g. "A4 01 8A", for logs.
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /**
     * @return A copy of the packet with one check byte appended: the XOR of all its bytes.
     */
    public static byte[] getAfterXor(byte[] data) {
        byte[] packet = new byte[data.length + 1];
        byte xor = 0;
        for (int i = 0; i < data.length; i++) {
            packet[i] = data[i];
            xor ^= data[i];
        }
        packet[data.length] = xor;
        return packet;
    }

    /**
     * @return The unsigned 16-bit value of bytes[0] (low) and bytes[1] (high).
     */
    public static int bytes2ToInt(byte[] bytes) {
        return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8;
    }

    /**
     * @return The 32-bit value of bytes[0..3], low byte first.
     */
    public static int bytesToInt(byte[] bytes) {
        return (bytes[0] & 0xff)
                | (bytes[1] & 0xff) << 8
                | (bytes[2] & 0xff) << 16
                | (bytes[3] & 0xff) << 24;
    }

    /**
     * @return The IEEE 754 float held in bytes[0..3], low byte first.
     */
    public static float bytesToFloat(byte[] bytes) {
        return Float.intBitsToFloat(bytesToInt(bytes));
    }

    /**
     * @return The low 16 bits of value, high byte first: [0] high, [1] low (used for the CRC).
     */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * @return The low 24 bits of value, high byte first: [0] high, [2] low (used for file sizes).
     */
    public static byte[] intToByteArray3(int value) {
        return new byte[]{(byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
