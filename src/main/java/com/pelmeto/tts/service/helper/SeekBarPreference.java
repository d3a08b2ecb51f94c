/*
 * An integer preference edited in a dialog whose seek bar covers minValue to maxValue, taken from
 * XML attributes with defaults 0, 100 and minValue. The bar's progress is always the value minus
 * minValue. onBindDialogView sets the bar from the stored value, and onDialogClosed adds minValue
 * back and stores the result. onDialogClosed reads the seekBar field that onBindDialogView sets,
 * so the dialog must have been bound first.
 */
package com.pelmeto.tts.service.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmeto.tts.service.R;

/**
 * An int preference chosen in a dialog with a seek bar between minValue and maxValue.
 */
public class SeekBarPreference extends DialogPreference {
	/**
	 * Bounds read once in the constructor. The bar's range is derived from them, so they never
	 * change after that.
	 */
	private final int minValue;
	private final int maxValue;
	private final int defaultValue;
	private SeekBar seekBar;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.com_pelmeto_tts_service_helper_SeekBarPreference);
		minValue = a.getInt(R.styleable.com_pelmeto_tts_service_helper_SeekBarPreference_minValue, 0);
		maxValue = a.getInt(R.styleable.com_pelmeto_tts_service_helper_SeekBarPreference_maxValue, 100);
		defaultValue = a.getInt(R.styleable.com_pelmeto_tts_service_helper_SeekBarPreference_defaultValue, minValue);
		// The TypedArray is returned to its pool only after all three reads, because reading it
		// after recycle is not allowed.
		a.recycle();
		// Handed to PreferenceManager.setDefaultValues through onSetInitialValue.
		setDefaultValue(defaultValue);
		setDialogLayoutResource(R.layout.prefs_seek_bar);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// With nothing stored yet, the default handed over by setDefaultValue is written, so later
		// getPersistedInt calls find a real value.
		if (!restorePersistedValue) {
			persistInt((Integer) defaultValue);
		}
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		final TextView currentValue = (TextView) view.findViewById(R.id.current_value);
		((TextView) view.findViewById(R.id.min_value)).setText(Integer.toString(minValue));
		((TextView) view.findViewById(R.id.max_value)).setText(Integer.toString(maxValue));

		// The bar counts from minValue, so it cannot go past either bound.
		seekBar = (SeekBar) view.findViewById(R.id.fontSizeBar);
		// Progress runs from 0 to maxValue - minValue. For example, a range of 50 to 1000 gives a
		// bar of 0 to 950.
		seekBar.setMax(maxValue - minValue);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Shows the value the progress stands for rather than the raw progress. Progress
				// 200 with minValue 50 shows 250.
				currentValue.setText(Integer.toString(minValue + progress));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// The stored value is turned back into progress. A stored 250 with minValue 50 puts the
		// bar at 200.
		int value = getPersistedInt(defaultValue);
		seekBar.setProgress(value - minValue);
		currentValue.setText(Integer.toString(value));
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		// The value is computed even on cancel, but it is stored only on OK and only if the change
		// listener accepts it. Progress 350 with minValue 50 stores 400.
		int value = minValue + seekBar.getProgress();
		if (positiveResult && callChangeListener(value)) {
			persistInt(value);
		}
	}
}
