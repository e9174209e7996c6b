/*
 * Standard Base64 encoder and decoder (A-Z, a-z, 0-9, '+', '/', with '=' padding) built on two
 * lookup tables that the static block fills once. encode turns each 3 bytes into 4 characters and
 * pads the last group. decode strips whitespace, checks the length and every character, and
 * returns null instead of throwing on malformed input.
 */
package com.dorvafen.vipcard.utils;

/**
 * Base64 编码与解码
 */
public final class Base64Codec
{
    private static char padChar = '=';

    /**
     * Maps an ASCII code to its 6-bit value. Any character outside the alphabet, including '=',
     * maps to -1.
     */
    private static byte[] decodeTable = new byte[128];

    /**
     * Maps a 6-bit value from 0 to 63 back to its character.
     */
    private static char[] encodeTable = new char[64];

    static
    {
        for (int i = 0; i < 128; i++)
        {
            decodeTable[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--)
        {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--)
        {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--)
        {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        for (int i = 0; i <= 25; i++)
        {
            encodeTable[i] = (char) ('A' + i);
        }

        // j offsets the index, so this loop fills slots 26 to 51 with 'a' to 'z'. The next loop
        // fills slots 52 to 61 with digits.
        for (int i = 0, j = 26; i + j <= 51; i++)
        {
            encodeTable[i + j] = (char) ('a' + i);
        }

        for (int i = 0, j = 52; i + j <= 61; i++)
        {
            encodeTable[i + j] = (char) ('0' + i);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    private static boolean isWhitespace(char c)
    {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }

    private static boolean isPadding(char c)
    {
        return (c == padChar);
    }

    private static boolean isBase64Char(char c)
    {
        // The c < 128 test keeps the lookup inside the table, so non-ASCII characters count as
        // invalid.
        return ((c < 128) && (decodeTable[c] != -1));
    }

    public static String encode(byte[] data)
    {
        if (data == null) return null;

        int bits = data.length * 8;

        if (bits == 0) return "";

        int remainderBits = bits % 24;
        int tripletCount = bits / 24;

        // Gives four characters for each started 3-byte group. For example, 4 bytes are 32 bits,
        // which is one full group plus a remainder, so 8 characters.
        char[] out = new char[(remainderBits != 0 ? tripletCount + 1 : tripletCount) * 4];

        int offset = 0;
        int outIndex = 0;

        for (int t = 0; t < tripletCount; t++)
        {
            byte b1 = data[offset++];
            byte b2 = data[offset++];
            byte b3 = data[offset++];

            byte lowNibble2 = (byte) (b2 & 0x0F);
            byte lowBits1 = (byte) (b1 & 0x03);

            // clear the bits filled in by sign extension of negative bytes
            byte val1 = ((b1 & ~0x7F) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
            // For b2 = (byte) 0xF0 the shift gives -1, and XOR with 0xF0 leaves 0x0F, which is the
            // byte's high nibble.
            byte val2 = ((b2 & ~0x7F) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);
            byte val3 = ((b3 & ~0x7F) == 0) ? (byte) (b3 >> 6) : (byte) ((b3 >> 6) ^ 0xFC);

            // For "Man" (0x4D, 0x61, 0x6E): val1 = 19, 6 | 1<<4 = 22, 1 | 1<<2 = 5 and 0x6E & 0x3F
            // = 46, which gives "TWFu".
            out[outIndex++] = encodeTable[val1];
            out[outIndex++] = encodeTable[val2 | (lowBits1 << 4)];
            out[outIndex++] = encodeTable[val3 | (lowNibble2 << 2)];
            out[outIndex++] = encodeTable[b3 & 0x3F];
        }

        // One leftover byte gives two characters and two pads, e.g. 0x4D becomes "TQ==". Two
        // leftover bytes give three characters and one pad, e.g. 0x4D 0x61 becomes "TWE=".
        if (remainderBits == 8)
        {
            byte b1 = data[offset];
            byte lowBits1 = (byte) (b1 & 0x03);
            byte val1 = ((b1 & ~0x7F) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);

            out[outIndex++] = encodeTable[val1];
            out[outIndex++] = encodeTable[lowBits1 << 4];
            out[outIndex++] = padChar;
            out[outIndex++] = padChar;
        }
        else if (remainderBits == 16)
        {
            byte b1 = data[offset];
            byte b2 = data[offset + 1];
            byte lowNibble2 = (byte) (b2 & 0x0F);
            byte lowBits1 = (byte) (b1 & 0x03);
            byte val1 = ((b1 & ~0x7F) == 0) ? (byte) (b1 >> 2) : (byte) ((b1 >> 2) ^ 0xC0);
            byte val2 = ((b2 & ~0x7F) == 0) ? (byte) (b2 >> 4) : (byte) ((b2 >> 4) ^ 0xF0);

            out[outIndex++] = encodeTable[val1];
            out[outIndex++] = encodeTable[val2 | (lowBits1 << 4)];
            out[outIndex++] = encodeTable[lowNibble2 << 2];
            out[outIndex++] = padChar;
        }

        return new String(out);
    }

    public static byte[] decode(String s)
    {
        if (s == null) return null;

        char[] chars = s.toCharArray();

        // Whitespace is removed in place, so only the first len entries of chars are read after
        // this.
        int len = stripWhitespace(chars);

        // Input that is not whole 4-character groups after whitespace removal returns null. An
        // empty or all-whitespace string gives an empty array.
        if (len % 4 != 0)
        {
            return null;
        }

        int quantum = len / 4;

        if (quantum == 0) return new byte[0];

        byte[] out = new byte[quantum * 3];

        int i = 0;

        int index = 0;
        int outIndex = 0;
        // Every group except the last must be four alphabet characters, so padding is accepted
        // only in the final group. When the loop ends, i holds the number of full groups decoded,
        // and that count later sizes the trimmed result.
        for (i = 0; i < quantum - 1; i++)
        {
            char c0 = chars[index++];
            char c1 = chars[index++];
            char c2 = chars[index++];
            char c3 = chars[index++];

            if (!(isBase64Char(c0) && isBase64Char(c1) && isBase64Char(c2) && isBase64Char(c3)))
            {
                return null;
            }

            byte b0 = decodeTable[c0];
            byte b1 = decodeTable[c1];
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];

            // Table values are 0 to 63, so the shifts need no sign masking. The casts drop any
            // bits above the byte.
            out[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[outIndex++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            out[outIndex++] = (byte) ((b2 << 6) | b3);
        }

        char c0 = chars[index++];
        char c1 = chars[index++];

        if (!(isBase64Char(c0) && isBase64Char(c1)))
        {
            return null;
        }

        byte b0 = decodeTable[c0];
        byte b1 = decodeTable[c1];

        char c2 = chars[index++];
        char c3 = chars[index++];

        if (isBase64Char(c2) && isBase64Char(c3))
        {
            byte b2 = decodeTable[c2];
            byte b3 = decodeTable[c3];

            out[outIndex++] = (byte) ((b0 << 2) | (b1 >> 4));
            out[outIndex++] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));
            out[outIndex++] = (byte) ((b2 << 6) | b3);
        }
        else if (isPadding(c2) && isPadding(c3))
        {
            // Two pads mean one byte, and the unused low 4 bits of the second character must be
            // zero. So "TQ==" decodes to 0x4D, but "TR==" returns null.
            if ((b1 & 0x0F) != 0) return null;

            byte[] tmp = new byte[i * 3 + 1];

            System.arraycopy(out, 0, tmp, 0, i * 3);

            tmp[tmp.length - 1] = (byte) ((b0 << 2) | (b1 >> 4));

            return tmp;
        }
        else if ((!isPadding(c2)) && (isPadding(c3)))
        {
            byte b2 = decodeTable[c2];

            // One pad means two bytes, and the low 2 bits of the third character must be zero. A
            // pad followed by a non-pad, as in "TQ=A", falls through to the final null.
            if ((b2 & 0x03) != 0) return null;

            byte[] tmp = new byte[i * 3 + 2];

            System.arraycopy(out, 0, tmp, 0, i * 3);

            tmp[tmp.length - 2] = (byte) ((b0 << 2) | (b1 >> 4));
            tmp[tmp.length - 1] = (byte) (((b1 & 0x0F) << 4) | ((b2 >> 2) & 0x0F));

            return tmp;
        }
        else
        {
            return null;
        }

        return out;
    }

    /**
     * Moves the non-whitespace characters to the front of the given array and returns their count.
     * Entries past that count are left as they were.
     */
    private static int stripWhitespace(char[] data)
    {
        if (data == null) return 0;

        int newSize = 0;
        int len = data.length;

        for (int i = 0; i < len; i++)
        {
            if (!isWhitespace(data[i]))
            {
                data[newSize++] = data[i];
            }
        }

        return newSize;
    }
}
