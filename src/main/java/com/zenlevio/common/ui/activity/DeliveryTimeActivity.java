/*
 * Lets the user pick one of three delivery times and hands the choice back to the calling
 * activity. A single check on a radio button sets RESULT_OK with a "result" code taken from
 * typeTime and a "time" label read from that button's text, then finishes. Leaving without a check
 * sets no result here.
 */
package com.zenlevio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.zenlevio.common.R;

/**
 * 送货时间
 */
public class DeliveryTimeActivity extends BaseActivity {

    @InjectView(R.id.delivery_time_radio_group)
    RadioGroup deliveryTimeRadioGroup;
    @InjectView(R.id.delivery_time_radio_one)
    RadioButton deliveryTimeRadioOne;
    @InjectView(R.id.delivery_time_radio_two)
    RadioButton deliveryTimeRadioTwo;
    @InjectView(R.id.delivery_time_radio_three)
    RadioButton deliveryTimeRadioThree;
    /**
     * Index i holds the code returned for the i-th button: one maps to "1", two to "2", three to
     * "3".
     */
    private String[] typeTime = {"1", "2", "3"};
    private RadioButton checkRadioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        // Any of the three buttons ends the screen at once, so there is no confirm step. A change
        // that matches none of the buttons returns nothing and leaves the screen open.
        deliveryTimeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The button is looked up under the group and compared by reference to the
                // injected fields, so a checkedId that no child carries gives null and matches no
                // branch.
                checkRadioButton = (RadioButton) group.findViewById(checkedId);
                if (checkRadioButton == deliveryTimeRadioOne) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", typeTime[0]);
                    bundle.putString("time", deliveryTimeRadioOne.getText().toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (checkRadioButton == deliveryTimeRadioTwo) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", typeTime[1]);
                    bundle.putString("time", deliveryTimeRadioTwo.getText().toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (checkRadioButton == deliveryTimeRadioThree) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", typeTime[2]);
                    bundle.putString("time", deliveryTimeRadioThree.getText().toString());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
