/*
 * Registration screen. onCreate loads the register layout, looks up the phone, password, button
 * and message views, and attaches a PhoneTextWatcher that reads phoneButton. getphone trims both
 * inputs and checks them with InputValidator. It shows a long toast for a bad phone number, or,
 * when the number is valid, for a bad password; when both are valid it does nothing more.
 */
package com.galdara.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdara.main.utils.InputValidator;

import org.welbevia.cityservice.R;

/**
 * 注册类
 */
public class RegisterPhoneActivity extends Activity {

    private EditText phoneInput;
    private EditText passwordInput;

    //获取验证码的按钮
    Button phoneButton;
    private TextView messageView;
    /**
     * Package-private; each getphone call overwrites both fields with the trimmed field text.
     */
    String phoneNumber;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        phoneInput = (EditText) findViewById(R.id.number);
        passwordInput = (EditText) findViewById(R.id.pwd);
        phoneButton = (Button) findViewById(R.id.reggetphone);
        messageView = (TextView) findViewById(R.id.Messages);
        messageView.setText("注册");
        // The watcher is on the phone field and toggles phoneButton's selected state. It reads
        // phoneButton directly, so that field must be assigned before any text change.
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * Takes a View so it can act as a click handler; the phone is checked first, so a bad number
     * hides any password error.
     */
    public void getphone (View v){

        phoneNumber = phoneInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        InputValidator inputValidator = new InputValidator();
        if (inputValidator.isPhoneNumber(phoneNumber)){

            if (!inputValidator.isPasswordValid(password)){
                Toast.makeText(RegisterPhoneActivity.this, "请输入8-16位字符", Toast.LENGTH_LONG).show();
            }
        }else
            Toast.makeText(RegisterPhoneActivity.this, "请输入正确的手机号码", Toast
                .LENGTH_LONG)
                .show();
    }
}
