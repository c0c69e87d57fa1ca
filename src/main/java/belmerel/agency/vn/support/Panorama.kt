/*
 * Holds panorama page addresses as compile-time string constants, one per named area or room, all
 * on the same host and each ending with a slash. Because they are const val in a companion object,
 * callers read them as Panorama.NAME without an instance. The compiler copies each value into the
 * code that uses it, so an edited address reaches callers only when they are rebuilt.
 */
package belmerel.agency.vn.support

class Panorama {
     companion object {
         const val BEN_DU_THUYEN: String = "https://panorama.example/ben_du_thuyen/"
         const val BIET_THU_BEP: String = "https://panorama.example/kb_bt_bep/"
         const val BIET_THU_NGU_PHU: String = "https://panorama.example/kb_bt_ngu_nho_2/"
         const val BIET_THU_NGU_CHINH: String = "https://panorama.example/kb_bt_phongngu/"
         const val BIET_THU_PHONG_KHACH: String = "https://panorama.example/kb_bt_pk/"
         const val BIET_THU_VS_01: String = "https://panorama.example/kb_bt_wc/"
         const val BIET_THU_VS_02: String = "https://panorama.example/kb_bt_wc_nho_4/"
         const val BIET_THU_VUON: String = "https://panorama.example/kb_bt_vuon_3/"
         const val KHU_VUI_CHOI_TRE_EM: String = "https://panorama.example/khu_vui_choi/"
         const val BIET_THU_BAN_CONG: String = "https://panorama.example/kb_bt_ban_cong_1/"
         const val BENH_VIEN: String = "https://panorama.example/benh_vien/"
         const val TRUNG_TAM_THUONG_MAI: String = "https://panorama.example/tttm/"
         const val DAI_NGAM_CANH: String = "https://panorama.example/dai_ngam_canh/"
         /**
          * Shares its address with BIET_THU_BAN_CONG, so both open the same page.
          */
         const val KHU_LIEN_KE: String = "https://panorama.example/kb_bt_ban_cong_1/"
         const val KHU_LIEN_KE_VUON: String = "https://panorama.example/kb_lkv_ban_cong_5/"
         const val SHOP_HOUSE: String = "https://panorama.example/shop_house/"
         const val CONG_VIEN_VEN_SONG: String = "https://panorama.example/cong_vien_ven_song/"
         const val CONG_VIEN_KHU_DAN_CU: String = "https://panorama.example/cong_vien_khu_dan_cu/"
         const val TRUONG_HOC: String = "https://panorama.example/truong_hoc/"

         /**
          * Addresses from here on are for rooms, with paths starting kb_shop or kb_lkcq, or reused
          * from the group above.
          */
         const val SHOP_HOUSE_PHONG_KHACH: String = "https://panorama.example/kb_shop_pk/"
         const val CANH_QUAN_PHONG_KHACH: String = "https://panorama.example/kb_lkcq_pk/"
         const val SHOP_HOUSE_BEP: String = "https://panorama.example/kb_shop_bep/"
         const val SHOP_HOUSE_NGU_4: String = "https://panorama.example/kb_shop_pn/"
         const val CANH_QUAN_NGU_4: String = "https://panorama.example/kb_lkcq_pn/"
         const val CANH_QUAN_BEP: String = "https://panorama.example/kb_lkcq_bep/"
         const val SHOP_HOUSE_VS_3: String = "https://panorama.example/kb_bt_wc/"
         const val CANH_QUAN_VE_SINH_2: String = "https://panorama.example/kb_lkcq_wc/"
         /**
          * Shares its address with KHU_LIEN_KE_VUON, so both open the same page.
          */
         const val CANH_QUAN_BAN_CONG: String = "https://panorama.example/kb_lkv_ban_cong_5/"
     }
}
