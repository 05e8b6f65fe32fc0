package com.example.sdklib;

public final class R {







































public static final class attr {
        public static final int zxing_framing_rect_height=0x7f010115;

        public static final int zxing_framing_rect_width=0x7f010114;

        public static final int zxing_possible_result_points=0x7f010118;

        public static final int zxing_preview_scaling_strategy=0x7f010117;

        public static final int zxing_result_view=0x7f010119;

        public static final int zxing_scanner_layout=0x7f01011c;

        public static final int zxing_use_texture_view=0x7f010116;

        public static final int zxing_viewfinder_laser=0x7f01011a;

        public static final int zxing_viewfinder_mask=0x7f01011b;
    }
    
public static final class color {
        public static final int zxing_custom_possible_result_points=0x7f0c0047;

        public static final int zxing_custom_result_view=0x7f0c0048;

        public static final int zxing_custom_viewfinder_laser=0x7f0c0049;

        public static final int zxing_custom_viewfinder_mask=0x7f0c004a;

        public static final int zxing_possible_result_points=0x7f0c004b;

        public static final int zxing_result_view=0x7f0c004c;

        public static final int zxing_status_text=0x7f0c004d;

        public static final int zxing_transparent=0x7f0c004e;

        public static final int zxing_viewfinder_laser=0x7f0c004f;

        public static final int zxing_viewfinder_mask=0x7f0c0050;
    }
    
public static final class id {
        public static final int centerCrop=0x7f0d0036;

        public static final int fitCenter=0x7f0d0037;

        public static final int fitXY=0x7f0d0038;

        public static final int zxing_back_button=0x7f0d000a;

        public static final int zxing_barcode_scanner=0x7f0d008f;

        public static final int zxing_barcode_surface=0x7f0d008c;

        public static final int zxing_camera_closed=0x7f0d000b;

        public static final int zxing_camera_error=0x7f0d000c;

        public static final int zxing_decode=0x7f0d000d;

        public static final int zxing_decode_failed=0x7f0d000e;

        public static final int zxing_decode_succeeded=0x7f0d000f;

        public static final int zxing_possible_result_points=0x7f0d0010;

        public static final int zxing_preview_failed=0x7f0d0011;

        public static final int zxing_prewiew_size_ready=0x7f0d0012;

        public static final int zxing_status_view=0x7f0d008e;

        public static final int zxing_viewfinder_view=0x7f0d008d;
    }
    
public static final class layout {
        public static final int zxing_barcode_scanner=0x7f040034;

        public static final int zxing_capture=0x7f040035;
    }
    
public static final class raw {
        public static final int zxing_beep=0x7f070000;
    }
    
public static final class string {
        public static final int app_name=0x7f080025;

        public static final int zxing_app_name=0x7f080015;

        public static final int zxing_button_ok=0x7f080016;

        public static final int zxing_msg_camera_framework_bug=0x7f080017;

        public static final int zxing_msg_default_status=0x7f080018;
    }
    
public static final class style {
        public static final int zxing_CaptureTheme=0x7f0a0023;
    }
    
public static final class styleable {
        public static final int[] zxing_camera_preview={
            0x7f010114, 0x7f010115, 0x7f010116, 0x7f010117
        };

        public static final int zxing_camera_preview_zxing_framing_rect_height=1;

        public static final int zxing_camera_preview_zxing_framing_rect_width=0;

        public static final int zxing_camera_preview_zxing_preview_scaling_strategy=3;

        public static final int zxing_camera_preview_zxing_use_texture_view=2;

        public static final int[] zxing_finder={
            0x7f010118, 0x7f010119, 0x7f01011a, 0x7f01011b
        };

        public static final int zxing_finder_zxing_possible_result_points=0;

        public static final int zxing_finder_zxing_result_view=1;

        public static final int zxing_finder_zxing_viewfinder_laser=2;

        public static final int zxing_finder_zxing_viewfinder_mask=3;

        public static final int[] zxing_view={
            0x7f01011c
        };

        public static final int zxing_view_zxing_scanner_layout=0;
    }
}
