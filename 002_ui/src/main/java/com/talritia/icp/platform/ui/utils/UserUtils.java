/*
 * Answers who is signed in, and hashes and checks passwords. The account name comes from Spring
 * Security's context, and the full user is looked up through the UserMgmt bean of the application
 * context that Spring hands this component. Passwords are stored as hex salt followed by hex hash,
 * and validatePassword reads the salt back from the first 16 characters.
 */
package com.talritia.icp.platform.ui.utils;

import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Component;

/**
 * 当前登录用户与密码工具：密码以 8 字节随机盐做 100000 次 PBKDF2WithHmacSHA256 散列（160 位），
 * 存为 16 位盐的十六进制加 40 位散列的十六进制；校验时也接受旧的 1024 次 SHA-1 散列（同样的存法）
 */
@Component
public class UserUtils implements ApplicationContextAware {
    private static final int SALT_SIZE = 8;
    private static final int HASH_ITERATIONS = 1024;
    private static final int PBKDF2_ITERATIONS = 100000;
    private static final int PBKDF2_KEY_BITS = 160;
    /**
     * The field is static so that the static getUser can reach beans; it stays null until Spring
     * has created this component, and until then getUser answers null.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    /**
     * 当前登录账号，未登录时为 null
     */
    public static String getPrincipal() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        return auth == null ? null : auth.getName();
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public static SUser getUser() {
        String account = getPrincipal();
        if (account == null || context == null) {
            return null;
        }
        return context.getBean(UserMgmt.class).getUserByLoginName(account);
    }

    public static String entryptPassword(String plainPassword) {
        byte[] salt = new byte[SALT_SIZE];
        new SecureRandom().nextBytes(salt);
        // 8 salt bytes give 16 hex characters and the 160-bit key gives 40, so a new value is 56
        // characters long.
        return hex(salt) + hex(pbkdf2(plainPassword, salt));
    }

    public static boolean validatePassword(String plainPassword, String password) {
        // A null input, or a stored value of 16 characters or fewer, fails at once; a non-hex
        // character among the first 16 throws NumberFormatException.
        if (plainPassword == null || password == null || password.length() <= SALT_SIZE * 2) {
            return false;
        }
        byte[] salt = new byte[SALT_SIZE];
        for (int i = 0; i < SALT_SIZE; i++) {
            salt[i] = (byte) Integer.parseInt(password.substring(i * 2, i * 2 + 2), 16);
        }
        // The salt is re-encoded in lowercase hex, so the stored value must be lowercase to match.
        // The SHA-1 form is tried first, and by short-circuit PBKDF2 runs only when it misses.
        return password.equals(hex(salt) + hex(sha1(plainPassword, salt)))
                || password.equals(hex(salt) + hex(pbkdf2(plainPassword, salt)));
    }

    private static byte[] sha1(String text, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(salt);
            byte[] result = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            // The first digest covers the salt and then the text; the loop adds 1023 unsalted
            // digests of the previous result, 1024 rounds in all, each giving 20 bytes.
            for (int i = 1; i < HASH_ITERATIONS; i++) {
                digest.reset();
                result = digest.digest(result);
            }
            return result;
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static byte[] pbkdf2(String text, byte[] salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            return factory.generateSecret(new PBEKeySpec(text.toCharArray(), salt, PBKDF2_ITERATIONS, PBKDF2_KEY_BITS)).getEncoded();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
