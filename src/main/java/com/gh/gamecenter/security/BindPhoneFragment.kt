/*
 * Runs the screen that binds a phone number to the current account, or changes it to a new one, in
 * two steps on one button: first request an SMS code for the typed number, then submit that number
 * with the code. The fragment validates input and calls the BindPhoneViewModel, which reports back
 * through three LiveData streams: code sent, conflicting account, and bind result. The handler
 * drives a 60-step countdown on the resend control. On success the number is written into
 * UserManager's stored user info, and the host activity finishes.
 */
package com.gh.gamecenter.security

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.OnClick

import com.gh.common.util.ClickUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.PatternUtils
import com.gh.common.util.setTextChangedListener
import com.gh.common.util.getColorCompat
import com.gh.common.util.setVisible
import com.gh.common.util.showSoftKeyboard
import com.gh.common.view.ClearEditTextNormal
import com.gh.gamecenter.R
import com.gh.gamecenter.entity.ConflictUserEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.normal.NormalFragment
import com.lightgame.utils.Utils

import kotterknife.bindView

class BindPhoneFragment : NormalFragment() {

    /**
     * Read from the "fromLogin" argument; when true, the skip control is hidden.
     */
    private var fromLogin: Boolean = false

    /**
     * Read from the "changePhone" argument; selects the title and description texts, and whether
     * the ViewModel's change or plain bind calls are used.
     */
    private var changePhone: Boolean = false

    private lateinit var mViewModel: BindPhoneViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_bind_phone
    }

    /**
     * Runs one countdown tick. Each message with what 0 carries the seconds left in arg1 and
     * schedules the next tick one second later. Starting from 60, the first tick shows "59s" and
     * the last scheduled message has arg1 0, giving s = -1, which restores the resend text and
     * re-enables the control.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == 0) {
            val s = msg.arg1 - 1
            if (s >= 0) {
                val msgDelay = Message()
                msgDelay.what = 0
                msgDelay.arg1 = s
                mBaseHandler.sendMessageDelayed(msgDelay, 1000)

                mBindPhoneCaptcha.text = "${s}s"
            } else {
                mBindPhoneCaptcha.text = "重新获取"
                mBindPhoneCaptcha.setTextColor(getColorCompat(R.color.theme_font))
                mBindPhoneCaptcha.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromLogin = requireArguments().getBoolean("fromLogin")
        changePhone = requireArguments().getBoolean("changePhone")
        mViewModel = ViewModelProviders.of(this).get(BindPhoneViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBindPhoneSkip.setVisible(!fromLogin)

        mBindPhoneTitle.text = if (changePhone) requireContext().resources.getString(R.string.change_phone_title) else requireContext().resources.getString(R.string.bind_phone_title)
        // In change mode this shows the stored number masked, keeping its first three characters
        // and the characters at indices 9 and 10, so "13812345678" becomes "138******78".
        mBindPhoneDesc.text = if (changePhone) {
            val userInfo = UserManager.getInstance().getUserInfoEntity()
            val mobile = userInfo?.loginMobile ?: ""
            "当前手机号：${mobile.substring(0, 3)}******${mobile.substring(9, 11)}"
        } else {
            requireContext().resources.getString(R.string.bind_phone_desc)
        }

        setupTextListeners()

        // Observed with viewLifecycleOwner so each callback only reaches views that exist.
        mViewModel.codeSent.observe(viewLifecycleOwner, Observer { onCodeSent(it) })
        mViewModel.conflictUser.observe(viewLifecycleOwner, Observer { onConflictUser(it) })
        mViewModel.bindResult.observe(viewLifecycleOwner, Observer { onBindResult(it) })

        showSoftKeyboard(mBindPhoneEt)
    }

    /**
     * After a code is sent, this reveals the code field and relabels the button "完成", which moves
     * onClick into its submit branch. It also disables the button until the code listener sees at
     * least six characters, and starts the countdown at 60.
     */
    private fun onCodeSent(it: Boolean?) {
        mBindPhonePasswordContainer.visibility = View.VISIBLE
        showSoftKeyboard(mBindPhonePassEt)

        mBindPhoneBtn.alpha = 0.6f
        mBindPhoneBtn.isEnabled = false
        mBindPhoneBtn.text = "完成"

        Utils.toast(requireContext(), "验证码短信已发送，请注意查收")

        val msg = Message()
        msg.what = 0
        msg.arg1 = 60
        mBaseHandler.sendMessage(msg)

        mBindPhoneCaptcha.setTextColor(getColorCompat(R.color.text_subtitleDesc))
        mBindPhoneCaptcha.isEnabled = false
    }

    /**
     * Masks the typed number as first three digits, four asterisks and last four digits, so
     * "13812345678" becomes "138****5678". It then opens BindPhoneActivity with request code 0,
     * and onActivityResult handles the result.
     */
    private fun onConflictUser(user: ConflictUserEntity) {
        val mobile = mBindPhoneEt.text.toString().trim().replace(" ".toRegex(), "")
        val number = "${mobile.substring(0, 3)}****${mobile.substring(7, 11)}"
        startActivityForResult(BindPhoneActivity.createIntent(requireContext(), number, user), 0)
    }

    private fun onBindResult(isSuccess: Boolean) {
        if (isSuccess) {
            val mobile = mBindPhoneEt.text.toString().trim().replace(" ".toRegex(), "")

            // Update the stored login mobile
            val userInfo = UserManager.getInstance().getUserInfoEntity()
            userInfo?.loginMobile = mobile
            UserManager.getInstance().setUserInfo(userInfo)

            // Change login type if needed
            val token = UserManager.getInstance().getLoginTokenEntity()
            // The token's loginType is replaced by the new number only when it is exactly 11
            // characters long.
            if (token != null && token.loginType.length == 11) {
                token.loginType = mobile
            }

            requireActivity().finish()
        } else {
            mBindPhoneErrorTv.text = "验证码错误"
        }
    }

    private fun setupTextListeners() {
        // Each change enables the button while the field is non-empty, then rebuilds the text with
        // spaces after the third and seventh digits. For "13812345678" the character at index 3 is
        // appended, giving "1381", and a space is inserted before it; the same happens at length
        // 9, yielding "138 1234 5678". Text that is already formatted rebuilds identically, so
        // setText is skipped and the listener does not fire again.
        mBindPhoneEt.setTextChangedListener { s, start, before, count ->
            // Update button state
            if (s.isNotEmpty()) {
                mBindPhoneBtn.isEnabled = true
                mBindPhoneBtn.alpha = 1f
            } else {
                mBindPhoneBtn.isEnabled = false
                mBindPhoneBtn.alpha = 0.4f
            }

            // Format input
            val result = StringBuilder()
            for (i in 0 until s.length) {
                if (i == 3 || i == 8) {
                    result.append(s[i])
                } else if (s[i] != ' ') {
                    result.append(s[i])
                }

                if (result.length == 4 || result.length == 9) {
                    if (result[result.length - 1] != ' ') {
                        result.insert(result.length - 1, ' ')
                    }
                }
            }

            if (result.toString() != s.toString()) {
                mBindPhoneEt.setText(result.toString())
                mBindPhoneEt.setSelection(mBindPhoneEt.text.toString().length)
            }
        }

        // The button is enabled only when the code has six or more characters.
        mBindPhonePassEt.setTextChangedListener { s, start, before, count ->
            if (s.length > 5) {
                mBindPhoneBtn.isEnabled = true
                mBindPhoneBtn.alpha = 1f
            } else {
                mBindPhoneBtn.isEnabled = false
                mBindPhoneBtn.alpha = 0.4f
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result code of 411 from the conflict screen closes this screen too. Any other result
        // returns focus to the phone field.
        if (resultCode == 411) {
            requireActivity().finish()
        } else {
            showSoftKeyboard(mBindPhoneEt)
        }
    }

    @OnClick(R.id.bindPhoneBtn, R.id.bindPhoneSkip, R.id.bindPhoneCaptcha2)
    override fun onClick(v: View) {
        // Taps that ClickUtils reports as too fast are ignored.
        if (ClickUtils.isFastClick()) return
        when (v.id) {
            R.id.bindPhoneBtn -> {
                // "下一步" and "完成" share the same button
                val userInfo = UserManager.getInstance().getUserInfoEntity()
                val mobile = userInfo?.loginMobile ?: ""
                // Spaces inserted by the formatter are stripped before the number is compared,
                // validated or sent.
                val number = mBindPhoneEt.text.toString().trim().replace(" ".toRegex(), "")

                // In change mode, entering the number already on the account only shows a dialog,
                // whose confirmation clears the field, and nothing is sent.
                if (changePhone && number == mobile) {
                    DialogUtils.showConfirmDialog(requireContext(), null, getString(R.string.change_phone_same_number), object : DialogUtils.ConfirmListener {
                        override fun onConfirm() {
                            mBindPhoneEt.setText("")
                        }
                    })
                    return
                }

                // The button label is the step state: "下一步" requests a code, and any other label
                // submits the code.
                if (mBindPhoneBtn.text == "下一步") {
                    // We want to send user the captcha.
                    if (PatternUtils.isMobile(number) && number.length == 11) {
                        mBindPhoneErrorTv.text = ""
                        if (changePhone) {
                            mViewModel.sendCodeForChange(mobile, number, requireContext())
                        } else {
                            mViewModel.sendCode(number, requireContext())
                        }
                    } else {
                        mBindPhoneErrorTv.text = "请输入11位手机号"
                    }
                } else {
                    // We want to submit the request
                    if (changePhone) {
                        val code = mBindPhonePassEt.text.toString().trim()
                        mViewModel.changePhone(mobile, number, code, requireContext())
                    } else {
                        val code = mBindPhonePassEt.text.toString().trim()
                        mViewModel.bindPhone(number, code, requireContext())
                    }
                }
            }
            R.id.bindPhoneSkip -> {
                DialogUtils.showConfirmDialog(requireContext(), getString(R.string.bind_phone_title), getString(R.string.bind_phone_skip_content),
                        object : DialogUtils.ConfirmListener {
                            override fun onConfirm() {
                                requireActivity().finish()
                            }
                        })
            }
            // Resend repeats the code request for the current field content, without the pattern
            // or length check the first request applies.
            R.id.bindPhoneCaptcha2 -> {
                val number = mBindPhoneEt.text.toString().trim().replace(" ".toRegex(), "")
                if (changePhone) {
                    val userInfo = UserManager.getInstance().getUserInfoEntity()
                    val mobile = userInfo?.loginMobile ?: ""
                    mViewModel.sendCodeForChange(mobile, number, requireContext())
                } else {
                    mViewModel.sendCode(number, requireContext())
                }
            }
        }
    }

    /**
     * Views are resolved lazily by id on first access, so they are only used from onViewCreated
     * onwards.
     */
    private val mBindPhoneTitle: TextView by bindView(R.id.bindPhoneTitle)

    private val mBindPhoneDesc: TextView by bindView(R.id.bindPhoneDesc)

    private val mBindPhoneSkip: TextView by bindView(R.id.bindPhoneSkip)

    private val mBindPhoneEt: ClearEditTextNormal by bindView(R.id.bindPhoneEt)

    private val mBindPhoneBtn: TextView by bindView(R.id.bindPhoneBtn)

    private val mBindPhoneErrorTv: TextView by bindView(R.id.bindPhoneErrorTv)

    private val mBindPhonePasswordContainer: View by bindView(R.id.bindPhonePasswordContainer)

    private val mBindPhonePassEt: EditText by bindView(R.id.bindPhonePassEt)

    /**
     * Bound to bindPhoneCaptcha2, the same id that onClick treats as resend, so the countdown text
     * and enabled state shown here gate resending.
     */
    private val mBindPhoneCaptcha: TextView by bindView(R.id.bindPhoneCaptcha2)
}
