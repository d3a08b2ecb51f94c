package com.pelmeto.tts.service;

public final class R {
	public static final class attr {
		public static final int minValue=0x7f010000;
		public static final int maxValue=0x7f010001;
		public static final int defaultValue=0x7f010002;
	}
	public static final class array {
		public static final int pref_voice_values=0x7f080000;
		public static final int pref_voice_entries=0x7f080001;
	}
	public static final class color {
		public static final int white_color=0x7f070000;
		public static final int gray_color=0x7f070001;
	}
	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
		public static final int logo=0x7f020001;
		public static final int play=0x7f020002;
		public static final int stop=0x7f020003;
	}
	public static final class id {
		public static final int layout1=0x7f090001;
		public static final int about_webview=0x7f090000;
		public static final int activity_demo_voice_name_title=0x7f090002;
		public static final int activity_demo_voice_name_result=0x7f090003;
		public static final int activity_demo_pause_duration_title=0x7f090004;
		public static final int activity_demo_pause_duration_result=0x7f090005;
		public static final int activity_demo_options=0x7f090006;
		public static final int layout2=0x7f090007;
		public static final int activity_demo_rate_title=0x7f090008;
		public static final int activity_demo_rate_value=0x7f090009;
		public static final int activity_demo_rate=0x7f09000a;
		public static final int activity_demo_pitch_title=0x7f09000b;
		public static final int activity_demo_pitch_value=0x7f09000c;
		public static final int activity_demo_pitch=0x7f09000d;
		public static final int activity_demo_text_to_synth=0x7f09000e;
		public static final int activity_demo_play_button=0x7f09000f;
		public static final int install_tts_data_complete_text_title=0x7f090010;
		public static final int install_tts_data_complete_ok=0x7f090011;
		public static final int install_tts_data_download_text_title=0x7f090012;
		public static final int install_tts_data_download_progress_bar=0x7f090013;
		public static final int install_tts_data_download_size=0x7f090014;
		public static final int install_tts_data_error_text_title=0x7f090015;
		public static final int install_tts_data_error_retrive=0x7f090016;
		public static final int install_tts_data_hello_text_title=0x7f090017;
		public static final int install_tts_data_hello_button=0x7f090018;
		public static final int install_tts_data_no_storage_text_title=0x7f090019;
		public static final int install_tts_data_no_storage_ok=0x7f09001a;
		public static final int install_tts_data_unzip_text_title=0x7f09001b;
		public static final int install_tts_data_unzip_progress_bar=0x7f09001c;
		public static final int activity_main_logo=0x7f09001d;
		public static final int activity_main_install_text=0x7f09001e;
		public static final int activity_main_install_install_button=0x7f09001f;
		public static final int activity_main_installed_demo_button=0x7f090021;
		public static final int activity_main_installed_options_button=0x7f090022;
		public static final int activity_main_about_button=0x7f090020;
		public static final int activity_main_trial_expired=0x7f090023;
		public static final int activity_main_trial_expired_open_full=0x7f090024;
		public static final int current_value=0x7f090025;
		public static final int fontSizeBar=0x7f090026;
		public static final int min_value=0x7f090027;
		public static final int max_value=0x7f090028;
	}
	public static final class string {
		public static final int app_name=0x7f050000;
		public static final int toast_install_data=0x7f050001;
		public static final int toast_trial_expired=0x7f050002;
		public static final int activity_main_logo_content_description=0x7f050003;
		public static final int activity_main_install_text_text=0x7f050004;
		public static final int activity_main_install_install_button_text=0x7f050005;
		public static final int activity_main_installed_demo_button_text=0x7f050006;
		public static final int activity_main_installed_options_button_text=0x7f050007;
		public static final int activity_main_about_text=0x7f050008;
		public static final int activity_main_trial_expired_text=0x7f050009;
		public static final int activity_main_trial_expired_open_full_button_text=0x7f05000a;
		public static final int activity_install_tts_data_hello_text_title_text=0x7f05000b;
		public static final int activity_install_tts_data_hello_button_text=0x7f05000c;
		public static final int activity_install_tts_data_complete_title_text=0x7f05000d;
		public static final int activity_install_tts_data_complete_button_text=0x7f05000e;
		public static final int activity_install_tts_data_error_title_text=0x7f05000f;
		public static final int activity_install_tts_data_error_button_text=0x7f050010;
		public static final int activity_install_tts_data_download_title_text=0x7f050011;
		public static final int activity_install_tts_data_download_size_text=0x7f050012;
		public static final int activity_install_tts_data_unzip_title_text=0x7f050013;
		public static final int activity_install_tts_data_no_storage_title_text=0x7f050014;
		public static final int activity_demo_voice_name_title_text=0x7f050015;
		public static final int activity_demop_ause_duration_title_text=0x7f050016;
		public static final int activity_demo_pause_duration_title_text=0x7f050018;
		public static final int activity_demo_voice_name_result_text=0x7f050017;
		public static final int activity_demo_options_text=0x7f050019;
		public static final int activity_demo_rate_title_text=0x7f05001a;
		public static final int activity_demo_pitch_title_text=0x7f05001b;
		public static final int activity_demo_play_button_content_description=0x7f05001c;
		public static final int pref_voice_list_summary=0x7f05001d;
		public static final int pref_voice_list_title=0x7f05001e;
		public static final int pref_pause_duration_title=0x7f05001f;
		public static final int pref_pause_duration_summary=0x7f050020;
		public static final int pref_pause_duration_dialog_title=0x7f050021;
		public static final int pref_volume_title=0x7f050022;
		public static final int pref_volume_summary=0x7f050023;
		public static final int pref_volume_dialog_title=0x7f050024;
		public static final int voice_name_maxim=0x7f050025;
		public static final int voice_name_vjacheslav=0x7f050026;
		public static final int voice_name_irina=0x7f050027;
		public static final int text_maxim=0x7f050028;
		public static final int text_vjacheslav=0x7f050029;
		public static final int text_irina=0x7f05002a;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f060000;
		public static final int AppTheme=0x7f060001;
	}
	public static final class styleable {
		public static final int[] com_pelmeto_tts_service_helper_SeekBarPreference={0x7f010000,0x7f010001,0x7f010002};
		public static final int com_pelmeto_tts_service_helper_SeekBarPreference_minValue=0;
		public static final int com_pelmeto_tts_service_helper_SeekBarPreference_maxValue=1;
		public static final int com_pelmeto_tts_service_helper_SeekBarPreference_defaultValue=2;
	}
	public static final class xml {
		public static final int download=0x7f040000;
		public static final int preferences=0x7f040001;
		public static final int tts_engine=0x7f040002;
	}
	public static final class layout {
		public static final int activity_about=0x7f030000;
		public static final int activity_demo=0x7f030001;
		public static final int activity_install_tts_data_complete=0x7f030002;
		public static final int activity_install_tts_data_download=0x7f030003;
		public static final int activity_install_tts_data_error=0x7f030004;
		public static final int activity_install_tts_data_hello=0x7f030005;
		public static final int activity_install_tts_data_no_storage=0x7f030006;
		public static final int activity_install_tts_data_unzip=0x7f030007;
		public static final int activity_main_install=0x7f030008;
		public static final int activity_main_installed=0x7f030009;
		public static final int activity_main_trial_expired=0x7f03000a;
		public static final int activity_settings=0x7f03000b;
		public static final int prefs_seek_bar=0x7f03000c;
	}
}
