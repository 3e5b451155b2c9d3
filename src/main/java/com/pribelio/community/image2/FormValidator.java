/*
 * Validates one form field, chosen by a numeric type code, and reports the result to the
 * FragmentHost. The first failing rule calls showError with a Chinese message and stops; otherwise
 * the value goes to submit. Only codes 12 to 17 are handled, and other codes, a null host or no
 * contents do nothing.
 */
package com.pribelio.community.image2;

import android.text.TextUtils;

import com.pribelio.base.fragment.FragmentHost;
import com.pribelio.base.util.AppUtils;
import com.pribelio.base.util.StringUtils;

public abstract class FormValidator {

	/**
	 * 验证界面字段
	 * @param type 对应的字段类型
	 * @param target 接收验证结果的FragmentHost
	 * @param contents 内容
	 */
	public static void validateField( int type, FragmentHost target,
			String... contents) {
		if (target == null || contents == null
				|| contents.length == 0) {
			return;
		}

		


		// Every type except 17 reads only the first value; type 17 passes all values on as the old
		// and the new password.
		String content=contents[0];

		switch (type) {
		/*
		 * 用户姓名,
		 */
		case 13:
			if (TextUtils.isEmpty(content)) {
				target.showError("请输入您的姓名");
				return;
			}

			target.submit(content); //提交
			break;

			/*
			用户EMAIL,邮箱格式
			 */
		case 12:
			if (TextUtils.isEmpty(content)) {
				target.showError("请输入您的邮箱");
				return;
			}

			if (!StringUtils.isEmail(content)) {
				target.showError("邮箱格式错误");
				return;
			}

			target.submit(content);//提交
			break;

			//昵称
		case 14:
			if (TextUtils.isEmpty(content)) {
				target.showError("请输入您的昵称");
				return;
			}

			target.submit(content);
			break;


			//手机号
		case 15:
			if (TextUtils.isEmpty(content)) {
				target.showError("请输入您的手机号");
				return;
			}

			if (!AppUtils.isValidPhone(content)) {
				target.showError("手机号码格式错误");
				return;
			}

			target.submit(content);
			break;

			//签名
		case 16:
			if (TextUtils.isEmpty(content)) {
				target.showError("请输入您的签名");
				return;
			}

			// length() counts UTF-16 units, so 120 Chinese characters pass and a 121st fails.
			if (120 < content.length()) {
				target.showError("内容字数不能大于120个");
				return;
			}

			target.submit(content);
			break;
		
		case 17: //密码,验证
			validatePasswordChange(target, contents);
			break;
			
		}
		return;

	}
	
	public static void validatePasswordChange(FragmentHost target,
			String... params) {
		// Needs at least an old and a new password; fewer values return without any report.
		if (target == null || params == null
				|| params.length <= 1) {
			return;
		}
		
		String oldPassword=params[0];
		String newPassword=params[1];
		
		if (TextUtils.isEmpty(oldPassword)) {
			target.showError("请输入您的原密码");
			return;
		}
		
		if (TextUtils.isEmpty(newPassword)) {
			target.showError("请输入您的新密码");
			return;
		}
		
		// Bounds are inclusive, so lengths 6 and 15 pass while 5 and 16 fail; only the length is
		// checked here.
		if (newPassword.length() < 6 || newPassword.length() > 15) {
			target.showError("新密码由6～15位数字或字母组成");
			return;
		}
		
		if (oldPassword.equals(newPassword)) {
			target.showError("新密码不能和原密码一致");
			return;
		}
		
		target.submit(newPassword);
		
		return;
	}

}
