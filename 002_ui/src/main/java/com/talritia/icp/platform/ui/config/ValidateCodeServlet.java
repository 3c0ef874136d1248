/*
 * Servlet that, on each GET, draws a fresh random four-character code into a PNG and stores the
 * code text in the HTTP session under VALIDATE_CODE. The static validate method later compares a
 * submitted value with that session entry. A GET must therefore come before validation in the same
 * session, and each new GET replaces the stored code.
 */
package com.talritia.icp.platform.ui.config;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;

import javax.imageio.ImageIO;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 登录验证码：生成 4 位验证码图片，验证码存于会话
 */
@WebServlet(urlPatterns = "/servlet/validateCodeServlet")
public class ValidateCodeServlet extends HttpServlet {
    public static final String VALIDATE_CODE = "validateCode";
    /**
     * 31 characters: the letters and digits without I, L, O, 0 or 1.
     */
    private static final String CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int WIDTH = 80;
    private static final int HEIGHT = 26;

    /**
     * 校验输入的验证码（不区分大小写）
     */
    public static boolean validate(HttpServletRequest request, String validateCode) {
        Object code = request.getSession().getAttribute(VALIDATE_CODE);
        // Returns false when no code was issued in this session or no input was given; only the
        // input is trimmed, so a stored AB3K matches " ab3k ".
        return code != null && validateCode != null && code.toString().equalsIgnoreCase(validateCode.trim());
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        // Stored before any image bytes are written, because getSession may need to add a session
        // cookie, which is only possible while the response is not yet committed.
        request.getSession().setAttribute(VALIDATE_CODE, code.toString());

        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < 6; i++) {
            // Noise lines use colour components from 0 to 199, while the characters below use 0 to
            // 119, so the text is drawn darker than the lines.
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.drawLine(RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT), RANDOM.nextInt(WIDTH), RANDOM.nextInt(HEIGHT));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
            // Characters sit 17 pixels apart starting at x=8, that is at 8, 25, 42 and 59, on a
            // baseline of y=20 within the 80x26 image.
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 17, 20);
        }
        g.dispose();

        response.setContentType("image/png");
        // These headers stop the browser from reusing a cached image, so every request shows the
        // code just stored in the session.
        response.setHeader("Cache-Control", "no-cache");
        response.setDateHeader("Expires", 0);
        ImageIO.write(image, "png", response.getOutputStream());
    }
}
