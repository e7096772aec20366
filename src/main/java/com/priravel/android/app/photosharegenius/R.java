package com.priravel.android.app.photosharegenius;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_background=0x7f020000;
        public static final int back_menu_icon=0x7f020001;
        public static final int bottom_menu_background=0x7f020002;
        public static final int checkbox_checked_icon=0x7f020003;
        public static final int checkbox_unchecked_icon=0x7f020004;
        public static final int common_btn=0x7f020005;
        public static final int common_button_pressed=0x7f020006;
        public static final int contact_book_icon=0x7f020007;
        public static final int contact_item_people_icon=0x7f020008;
        public static final int custom_button=0x7f020009;
        public static final int dot_line_vertical=0x7f02000a;
        public static final int failed_mark=0x7f02000b;
        public static final int go_home_btn=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int main_page_background=0x7f02000e;
        public static final int search_icon=0x7f02000f;
        public static final int splash_screen_background=0x7f020010;
        public static final int successful_mark=0x7f020011;
    }
    public static final class id {
        public static final int captionForPhotoUrl=0x7f05000f;
        public static final int confirmBtn=0x7f05000b;
        public static final int contactBookBtn=0x7f050005;
        public static final int contactEntryName=0x7f050001;
        public static final int contactEntryNumber=0x7f050002;
        public static final int contactItemSelectedIndicator=0x7f050003;
        public static final int contactList=0x7f05000a;
        public static final int contactSearchBtn=0x7f050009;
        public static final int contactSearchConditions=0x7f050008;
        public static final int goHomeBtn=0x7f050000;
        public static final int nextActionBtn=0x7f050011;
        public static final int nextStepBtn=0x7f050006;
        public static final int photoDescription=0x7f05000c;
        public static final int photoSendResultIndicator=0x7f05000e;
        public static final int photoUrl=0x7f050010;
        public static final int receiverPhoneNumber=0x7f050004;
        public static final int sendPhotoBtn=0x7f05000d;
        public static final int startPhotoImgBtn=0x7f050007;
    }
    public static final class layout {
        public static final int bottom_menu=0x7f030000;
        public static final int contact_entry=0x7f030001;
        public static final int input_receiver=0x7f030002;
        public static final int main=0x7f030003;
        public static final int select_receiver_from_contact_book=0x7f030004;
        public static final int send_photo=0x7f030005;
        public static final int send_photo_result=0x7f030006;
        public static final int splash_screen=0x7f030007;
    }
    public static final class string {
        public static final int add_photo_number_from_contact_book=0x7f040006;
        public static final int app_name=0x7f040000;
        public static final int for_show_photo_click=0x7f040017;
        public static final int invalid_input=0x7f040003;
        public static final int next_step=0x7f040016;
        public static final int ok=0x7f040001;
        public static final int photo_sent=0x7f040011;
        public static final int please_wait=0x7f04000d;
        public static final int photo_sharing_notify_sms_content=0x7f04000a;
        public static final int pls_fill_in_your_friend_photo_number=0x7f040015;
        public static final int pls_fill_valid_phone_number=0x7f040004;
        public static final int pls_fill_receiver_phone_number=0x7f040005;
        public static final int pls_say_something_to_your_friend=0x7f040008;
        public static final int pls_select_receiver_photo_number=0x7f040012;
        public static final int receiver_phone_number_hint=0x7f040007;
        public static final int search=0x7f040013;
        public static final int select_from_contact_book=0x7f040014;
        public static final int send=0x7f040009;
        public static final int send_photo=0x7f04000e;
        public static final int sending_photo=0x7f04000c;
        public static final int take_another_photo=0x7f04000f;
        public static final int take_photo=0x7f040002;
        public static final int try_again=0x7f040010;
        public static final int your_friend_tell_you=0x7f04000b;
    }
}
