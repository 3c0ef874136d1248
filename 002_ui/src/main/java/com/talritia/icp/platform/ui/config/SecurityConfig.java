/*
 * Configures Spring Security for the UI. A custom provider checks a captcha, the account flags and
 * the password, counts failed attempts per login name in a cache, and builds authorities from the
 * user's powers. Every path outside a small permit list needs the USER authority, which the
 * provider adds to each successful login. The success, failure and logout handlers redirect the
 * browser and keep their state in the HTTP session. The injected request is a Spring proxy
 * resolved per call, so the singleton provider reads the current login form.
 */
package com.talritia.icp.platform.ui.config;

import com.talritia.icp.dto.system.Power;
import com.talritia.icp.dto.system.SUser;
import com.talritia.icp.platform.ui.facade.system.LogMgmt;
import com.talritia.icp.platform.ui.facade.system.PowerMgmt;
import com.talritia.icp.platform.ui.facade.system.UserMgmt;
import com.talritia.icp.platform.ui.utils.CacheUtil;
import com.talritia.icp.platform.ui.utils.UserUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.DisabledException;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.authentication.LockedException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.web.authentication.AuthenticationFailureHandler;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.security.web.authentication.session.SessionAuthenticationException;
import org.springframework.security.web.csrf.CookieCsrfTokenRepository;

/**
 *
 * Security配置
 * 
 *
 */
@SuppressWarnings("deprecation")
@EnableWebSecurity
@EnableGlobalMethodSecurity(prePostEnabled = true)//用户判断单个方法的权限
public class SecurityConfig extends WebSecurityConfigurerAdapter {
	private static final Logger logger = LoggerFactory.getLogger(SecurityConfig.class);

	@Autowired
	private CacheUtil cacheUtil;
	@Autowired
	private UserMgmt userMgmt;
	@Autowired
	private PowerMgmt powerMgmt;
	@Autowired
	private HttpServletRequest request;
	@Autowired
	private LogMgmt logMgmt;

	/**
	 * Collects authority names in a set, so a power that comes from more than one source appears
	 * once. A user with no admin role gets only business powers, a superAdminRole user also gets
	 * every system power, and a secAdminRole user gets two fixed management authorities.
	 */
	private Set<String> getUserPermissions(SUser user) {
		Set<String> authorities = new HashSet<>();
		List<Power> list = powerMgmt.getBizPowersOfUser(user.getId());
		if (list != null) {
			for (Power p : list) {
				authorities.add(p.getPower());
			}
		}
		if (user.getAdminRole() == null) {
			return authorities;
		}
		if ("superAdminRole".equals(user.getAdminRole().getRoleType())) {
			list = powerMgmt.getSysPower();
			for (Power p : list) {
				authorities.add(p.getPower());
			}
		} else if ("secAdminRole".equals(user.getAdminRole().getRoleType())) {
			authorities.add("bizRoleMgmt");
			authorities.add("userMgmt");
		}
		return authorities;
	}

	/**
	 * Checks run in a fixed order: captcha, account existence, enabled flag, lock flag, then
	 * password. A locked account is refused even with the right password, and a bad captcha never
	 * reaches the user lookup.
	 */
	@Bean
	protected AuthenticationProvider authenticationProvider() {
		return new AuthenticationProvider() {
			public Authentication authenticate(Authentication auth) throws AuthenticationException {
				String loginName = auth.getName();
				String password = (String) auth.getCredentials();//实际上是用户输入的密码（明文)
				// A token with no credentials is returned as it is and skips every check below.
				if (password == null) {
					return auth;
				}

				SUser user;
				// The captcha comes from the login form's validateCode parameter; an absent or
				// empty value fails before the captcha servlet compares it.
				String validateCode = request.getParameter("validateCode");
				if (validateCode == null || validateCode.isEmpty()) {
					throw new InsufficientAuthenticationException("请填写验证码");
				}

				//校验验证码是否正确
				if (!ValidateCodeServlet.validate(request, validateCode)) {
					throw new InsufficientAuthenticationException("验证码不正确");
				}

				//数据库中的用户信息和密码信息
				user = userMgmt.getUserByLoginName(loginName);
				if (user == null) {
					throw new UsernameNotFoundException("账号不存在!");
				}
				// Account flags are text: "F" in accountEnabled means disabled and "T" in
				// accountLocked means locked, and any other value, null included, lets the login
				// go on.
				if ("F".equals(user.getAccountEnabled())) {
					throw new DisabledException("账号被禁用!");
				}
				if ("T".equals(user.getAccountLocked())) {
					throw new LockedException("账号被锁!");
				}

				boolean res = UserUtils.validatePassword(password, user.getPassword());
				if (!res) {
					// Failed attempts are counted per login name in the cache. While the count is
					// 5 or less it is raised by one; above 5, for example at 6, the account is
					// saved as locked with reason "1" and the count stops rising. In both cases
					// the login fails.
					int num = cacheUtil.get(loginName);
					if (num > 5) {
						user.setAccountLocked("T");
						user.setAccountLockedReason("1");
						userMgmt.updateUser(user);
					} else {
						cacheUtil.set(loginName, num + 1);
					}
					throw new BadCredentialsException("密码输入错误!");
				}
				if (cacheUtil.get(loginName) != 1) {
					cacheUtil.remove(loginName);
				}

				//获取用户权限
				Set<String> powers = getUserPermissions(user);
				List<GrantedAuthority> authorities = new ArrayList<>();
				for (String power : powers) {
					authorities.add(new SimpleGrantedAuthority(power));
				}
				authorities.add(new SimpleGrantedAuthority("USER"));
				// 创建UsernamePasswordAuthenticationToken
				return new UsernamePasswordAuthenticationToken(auth.getName(), null,
						authorities);
			}

			@Override
			public boolean supports(Class<?> authentication) {
				// 表示支持验证所有类型的token
				return true;
			}
		};
	}

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		//打开csrf后, form表单中的登录和登出，注意提交地址，如果没有使用控件点击，将不会提交_csrf这个token值
		http.csrf().csrfTokenRepository(CookieCsrfTokenRepository.withHttpOnlyFalse()).and().authorizeRequests()
				.antMatchers("/error/**", "/unauthorized", "/n/**","/mgmt/**").permitAll()
				.antMatchers("/**").hasAuthority("USER")
				.anyRequest().authenticated() //其他全部需要认证和授权
				.and()
				.formLogin()
				.loginPage("/login") //login是GET请求
				.failureHandler(authenticationFailureHandler()) //login是POST请求
				.successHandler(successHandler())
				.permitAll()
				.and()
				.logout()
				.logoutSuccessUrl("/")
				.invalidateHttpSession(true)
				.addLogoutHandler(logoutHandler())
				.permitAll()
				.and()
				.exceptionHandling()
				.accessDeniedPage("/unauthorized")
				.and()
				.headers()
				.frameOptions()
				.sameOrigin()
				.xssProtection()
				.xssProtectionEnabled(true)
				.block(false);

		// A request carrying an expired or unknown session id goes back to the login page with a
		// flag the page can show.
		http.sessionManagement().invalidSessionUrl("/login?sessionInvalid=1");
	}

	/**
	 * Ignored paths skip the security filter chain entirely, so static files and the captcha image
	 * load before anyone logs in.
	 */
	@Override
	public void configure(WebSecurity web) throws Exception {
		//Security放行静态资源和验证码
		web.ignoring().antMatchers("/static/**","/servlet/validateCodeServlet");
	}

	private LogoutHandler logoutHandler() {
		return new LogoutHandler() {
			@Override
			public void logout(HttpServletRequest request, HttpServletResponse response, org.springframework.security.core.Authentication authentication) {
				logMgmt.logout(request.getSession().getId());
			}
		};
	}

	/**
	 * Redirects to /layout unless the submitted password equals a fixed default value, in which
	 * case a session flag is set and the user is sent to the password change page. The flag is
	 * removed on other logins, so one left over from an earlier login in the same session does not
	 * stay.
	 */
	private AuthenticationSuccessHandler successHandler() {
		return new AuthenticationSuccessHandler() {
			@Override
			public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response, Authentication authentication) throws IOException, ServletException {
				//登录后系统跳转到/layout
				String path = request.getContextPath() + "/layout";
				String password = request.getParameter("password");
				if (password.equals("Abcd1234")) {
					//登录密码为默认密码
					request.getSession().setAttribute("chgDefaultPwd", "1");
					path = request.getContextPath() + "/sys/updatePwdView";
				} else {
					request.getSession().removeAttribute("chgDefaultPwd");
				}
				response.sendRedirect(path);
			}
		};
	}

	/**
	 * Only disabled, locked and captcha failures show their own message; wrong passwords and
	 * unknown names share the generic text. The text goes in the session because the redirect to
	 * /login drops request attributes.
	 */
	private AuthenticationFailureHandler authenticationFailureHandler() {
		return new AuthenticationFailureHandler() {
			@Override
			public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response, AuthenticationException exception) throws IOException, ServletException {
				logger.info("===login failed because :"+exception.getMessage());
				String error = "用户名或密码错误！";
				if (exception instanceof DisabledException) {
					error = exception.getMessage();
				} else if (exception instanceof LockedException) {
					error = exception.getMessage();
				} else if (exception instanceof InsufficientAuthenticationException) {
					error = exception.getMessage();
				} else if (exception instanceof SessionAuthenticationException) {
					// With maxSession at 1 the match text becomes "Maximum sessions of 1 for this
					// principal exceeded", and that error shows a logged-in-elsewhere message
					// instead.
					int maxSession = 1;
					if (exception.getMessage().indexOf("Maximum sessions of "+maxSession+" for this principal exceeded")!=-1) {
						error="该账号已在别的机器登录！";
					}
				}
				request.getSession().setAttribute("errorText", error);

				String path = request.getContextPath() + "/login";
				response.sendRedirect(path);
			}
		};
	}
}
