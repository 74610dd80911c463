// Part of the account-server stand-in (AccountServer): the field encoding the account client uses
// (com.ralbenex.accountservices.net.utils.EncryptHelper): DES/CBC/PKCS5Padding over UTF-8 text,
// written as upper-case hex. The key and IV are the client's placeholder, eight zero bytes; no real
// key is made here.
package com.ralbenex.stub.accountserver;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class DesHex {
    private static final byte[] KEY = new byte[8];
    private static final byte[] IV = new byte[8];

    private DesHex() {
    }

    static String encrypt(String text) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    static String decrypt(String hex) throws Exception {
        String h = hex.trim();
        if (h.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[h.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)),
                new IvParameterSpec(IV));
        return c;
    }
}
