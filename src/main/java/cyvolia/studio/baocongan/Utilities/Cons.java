/*
 * Holds app-wide constants: one mutable static screen height and a set of nested interfaces, each
 * grouping the page URLs for one section. Interface fields are implicitly public static final, so
 * callers read them as Cons.URL_X.name without creating any object. Most groups list a first page
 * plus numbered pages 2 through 8, each written out as a fixed string rather than built from a
 * pattern.
 */
package cyvolia.studio.baocongan.Utilities;

public class Cons {
    /**
     * Static and not final, so it starts at 0 and every reader shares whatever value was last
     * assigned; nothing in this class sets it.
     */
    public static int HeightScreen;

    /**
     * A single channel URL with no paging constants.
     */
    public interface URL_VIDEO {
        String urlHome_Video = "https://www.youtube.com/channel/UCIg56SgvoZF8Qg0Jx_gh6Pg/videos";
    }

    /**
     * The LoadMore URL ends in an empty fromtime query parameter, so a caller must append a value
     * before requesting it; the plain home URL needs nothing appended.
     */
    public interface URL_GIAO_THONG_24H {
        String urlHome_GiaoThong24h = "http://congan.com.vn/giao-thong-24h";
        String urlHome_GiaoThong24h_LoadMore = "http://congan.com.vn/giao-thong-24h?fromtime=";
    }

    /**
     * Unlike the group above, the field without a suffix is the one ending in fromtime= that
     * expects an appended value, while urlHome_VuAn_home is the complete first page.
     */
    public interface URL_VU_AN {
        String urlHome_VuAn = "http://congan.com.vn/vu-an?fromtime=";
        String urlHome_VuAn_home = "http://congan.com.vn/vu-an";
    }

    /**
     * Paging uses a /page/N path segment with no trailing slash, and page 1 is the bare section
     * path; for example, page 3 is the section path plus /page/3.
     */
    public interface URL_AN_NGON {
        String urlHome_An_Ngon = "http://songkhoedep365.com/an-ngon";
        String urlHome_An_Ngon_Page_2 = "http://songkhoedep365.com/an-ngon/page/2";
        String urlHome_An_Ngon_Page_3 = "http://songkhoedep365.com/an-ngon/page/3";
        String urlHome_An_Ngon_Page_4 = "http://songkhoedep365.com/an-ngon/page/4";
        String urlHome_An_Ngon_Page_5 = "http://songkhoedep365.com/an-ngon/page/5";
        String urlHome_An_Ngon_Page_6 = "http://songkhoedep365.com/an-ngon/page/6";
        String urlHome_An_Ngon_Page_7 = "http://songkhoedep365.com/an-ngon/page/7";
        String urlHome_An_Ngon_Page_8 = "http://songkhoedep365.com/an-ngon/page/8";
    }

    /**
     * Same /page/N scheme as the previous group on a different section path of the same host,
     * running from page 1 (the bare path) through page 8.
     */
    public interface URL_SONG_KHOE {
        String urlHome_Song_Khoe = "http://songkhoedep365.com/suc-khoe";
        String urlHome_Song_Khoe_Page_2 = "http://songkhoedep365.com/suc-khoe/page/2";
        String urlHome_Song_Khoe_Page_3 = "http://songkhoedep365.com/suc-khoe/page/3";
        String urlHome_Song_Khoe_Page_4 = "http://songkhoedep365.com/suc-khoe/page/4";
        String urlHome_Song_Khoe_Page_5 = "http://songkhoedep365.com/suc-khoe/page/5";
        String urlHome_Song_Khoe_Page_6 = "http://songkhoedep365.com/suc-khoe/page/6";
        String urlHome_Song_Khoe_Page_7 = "http://songkhoedep365.com/suc-khoe/page/7";
        String urlHome_Song_Khoe_Page_8 = "http://songkhoedep365.com/suc-khoe/page/8";
    }

    /**
     * Paging here uses a page-N segment, and every URL, including the first page, ends with a
     * trailing slash, e.g. .../page-2/.
     */
    public interface URL_CUOC_SONG_MUON_MAU {
        String urlHome_Cuoc_Song_Muon_Mau = "http://cand.com.vn/Cuoc-song-muon-mau-goc/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_2 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-2/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_3 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-3/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_4 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-4/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_5 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-5/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_6 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-6/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_7 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-7/";
        String urlHome_Cuoc_Song_Muon_Mau_Page_8 = "http://cand.com.vn/Cuoc-song-muon-mau-goc/page-8/";

    }

    /**
     * Same page-N/ scheme with a trailing slash, but the field suffixes use PageN without an
     * underscore, unlike the group above.
     */
    public interface URL_THE_THAO {
        String urlHome_The_Thao = "http://cand.com.vn/the-thao/";
        String urlHome_The_Thao_Page2 = "http://cand.com.vn/the-thao/page-2/";
        String urlHome_The_Thao_Page3 = "http://cand.com.vn/the-thao/page-3/";
        String urlHome_The_Thao_Page4 = "http://cand.com.vn/the-thao/page-4/";
        String urlHome_The_Thao_Page5 = "http://cand.com.vn/the-thao/page-5/";
        String urlHome_The_Thao_Page6 = "http://cand.com.vn/the-thao/page-6/";
        String urlHome_The_Thao_Page7 = "http://cand.com.vn/the-thao/page-7/";
        String urlHome_The_Thao_Page8 = "http://cand.com.vn/the-thao/page-8/";
    }

    /**
     * Another page-N/ section on the same host, covering pages 1 through 8, with fields named like
     * the group above.
     */
    public interface URL_QUAN_SU {
        String urlHome_Quan_Su = "http://cand.com.vn/khoa-hoc-quan-su/";
        String urlHome_Quan_Su_Page2 = "http://cand.com.vn/khoa-hoc-quan-su/page-2/";
        String urlHome_Quan_Su_Page3 = "http://cand.com.vn/khoa-hoc-quan-su/page-3/";
        String urlHome_Quan_Su_Page4 = "http://cand.com.vn/khoa-hoc-quan-su/page-4/";
        String urlHome_Quan_Su_Page5 = "http://cand.com.vn/khoa-hoc-quan-su/page-5/";
        String urlHome_Quan_Su_Page6 = "http://cand.com.vn/khoa-hoc-quan-su/page-6/";
        String urlHome_Quan_Su_Page7 = "http://cand.com.vn/khoa-hoc-quan-su/page-7/";
        String urlHome_Quan_Su_Page8 = "http://cand.com.vn/khoa-hoc-quan-su/page-8/";
    }

    /**
     * Same host and page-N/ scheme; the first page is the section path alone.
     */
    public interface URL_VANHOA_GIAITRI {
        String urlHome_VanHoa_GiaiTri = "http://cand.com.vn/van-hoa/";
        String urlHome_VanHoa_GiaiTri_Page2 = "http://cand.com.vn/van-hoa/page-2/";
        String urlHome_VanHoa_GiaiTri_Page3 = "http://cand.com.vn/van-hoa/page-3/";
        String urlHome_VanHoa_GiaiTri_Page4 = "http://cand.com.vn/van-hoa/page-4/";
        String urlHome_VanHoa_GiaiTri_Page5 = "http://cand.com.vn/van-hoa/page-5/";
        String urlHome_VanHoa_GiaiTri_Page6 = "http://cand.com.vn/van-hoa/page-6/";
        String urlHome_VanHoa_GiaiTri_Page7 = "http://cand.com.vn/van-hoa/page-7/";
        String urlHome_VanHoa_GiaiTri_Page8 = "http://cand.com.vn/van-hoa/page-8/";
    }

    /**
     * The path segment is capitalised as written here; change it only together with its page
     * variants, which repeat the same prefix.
     */
    public interface URL_QUOC_TE {
        String urlHome_Quoc_Te = "http://cand.com.vn/Quoc-te/";
        String urlHome_Quoc_Te_Page2 = "http://cand.com.vn/Quoc-te/page-2/";
        String urlHome_Quoc_Te_Page3 = "http://cand.com.vn/Quoc-te/page-3/";
        String urlHome_Quoc_Te_Page4 = "http://cand.com.vn/Quoc-te/page-4/";
        String urlHome_Quoc_Te_Page5 = "http://cand.com.vn/Quoc-te/page-5/";
        String urlHome_Quoc_Te_Page6 = "http://cand.com.vn/Quoc-te/page-6/";
        String urlHome_Quoc_Te_Page7 = "http://cand.com.vn/Quoc-te/page-7/";
        String urlHome_Quoc_Te_Page8 = "http://cand.com.vn/Quoc-te/page-8/";
    }

    /**
     * Same prefix-plus-page-N/ pattern, and every page URL repeats the first-page string, so a
     * path change must be applied to all eight.
     */
    public interface URL_PHAP_LUAT {
        String urlHome_Phap_Luat = "http://cand.com.vn/Phap-luat/";
        String urlHome_Phap_Luat_Page2 = "http://cand.com.vn/Phap-luat/page-2/";
        String urlHome_Phap_Luat_Page3 = "http://cand.com.vn/Phap-luat/page-3/";
        String urlHome_Phap_Luat_Page4 = "http://cand.com.vn/Phap-luat/page-4/";
        String urlHome_Phap_Luat_Page5 = "http://cand.com.vn/Phap-luat/page-5/";
        String urlHome_Phap_Luat_Page6 = "http://cand.com.vn/Phap-luat/page-6/";
        String urlHome_Phap_Luat_Page7 = "http://cand.com.vn/Phap-luat/page-7/";
        String urlHome_Phap_Luat_Page8 = "http://cand.com.vn/Phap-luat/page-8/";
    }

    /**
     * Eight fixed URLs for this section, using the page-N/ pattern.
     */
    public interface URL_XA_HOI {
        String urlHome_Xa_Hoi = "http://cand.com.vn/Xa-hoi/";
        String urlHome_Xa_Hoi_Page2 = "http://cand.com.vn/Xa-hoi/page-2/";
        String urlHome_Xa_Hoi_Page3 = "http://cand.com.vn/Xa-hoi/page-3/";
        String urlHome_Xa_Hoi_Page4 = "http://cand.com.vn/Xa-hoi/page-4/";
        String urlHome_Xa_Hoi_Page5 = "http://cand.com.vn/Xa-hoi/page-5/";
        String urlHome_Xa_Hoi_Page6 = "http://cand.com.vn/Xa-hoi/page-6/";
        String urlHome_Xa_Hoi_Page7 = "http://cand.com.vn/Xa-hoi/page-7/";
        String urlHome_Xa_Hoi_Page8 = "http://cand.com.vn/Xa-hoi/page-8/";
    }

    /**
     * Paging here is /page/N on a different host, with short _pN suffixes on the field names.
     */
    public interface URL_KINH_DOANH {
        String urlKinhDoanh = "http://www.nguoiduatin.vn/c/kinh-doanh";
        String urlKinhDoanh_p2 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/2";
        String urlKinhDoanh_p3 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/3";
        String urlKinhDoanh_p4 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/4";
        String urlKinhDoanh_p5 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/5";
        String urlKinhDoanh_p6 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/6";
        String urlKinhDoanh_p7 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/7";
        String urlKinhDoanh_p8 = "http://www.nguoiduatin.vn/c/kinh-doanh/page/8";
    }

    /**
     * Unlike the other groups, page 1 is addressed explicitly as trang-1.html, and each page
     * number comes before the .html extension, e.g. trang-5.html.
     */
    public interface URL_THI_TRUONG {
        String urlThiTruong = "http://bnews.vn/thi-truong/4/trang-1.html";
        String urlThiTruong_p2 = "http://bnews.vn/thi-truong/4/trang-2.html";
        String urlThiTruong_p3 = "http://bnews.vn/thi-truong/4/trang-3.html";
        String urlThiTruong_p4 = "http://bnews.vn/thi-truong/4/trang-4.html";
        String urlThiTruong_p5 = "http://bnews.vn/thi-truong/4/trang-5.html";
        String urlThiTruong_p6 = "http://bnews.vn/thi-truong/4/trang-6.html";
        String urlThiTruong_p7 = "http://bnews.vn/thi-truong/4/trang-7.html";
        String urlThiTruong_p8 = "http://bnews.vn/thi-truong/4/trang-8.html";
    }

    /**
     * A standard page-N/ group; the first-page path has a capital K and a trailing slash, like its
     * variants.
     */
    public interface URL_KINH_TE {
        String urlHome_Kinh_te = "http://cand.com.vn/Kinh-te/";
        String urlHome_Kinh_te_Page2 = "http://cand.com.vn/Kinh-te/page-2/";
        String urlHome_Kinh_te_Page3 = "http://cand.com.vn/Kinh-te/page-3/";
        String urlHome_Kinh_te_Page4 = "http://cand.com.vn/Kinh-te/page-4/";
        String urlHome_Kinh_te_Page5 = "http://cand.com.vn/Kinh-te/page-5/";
        String urlHome_Kinh_te_Page6 = "http://cand.com.vn/Kinh-te/page-6/";
        String urlHome_Kinh_te_Page7 = "http://cand.com.vn/Kinh-te/page-7/";
        String urlHome_Kinh_te_Page8 = "http://cand.com.vn/Kinh-te/page-8/";
    }

    /**
     * Another page-N/ group, covering pages 1 through 8.
     */
    public interface URL_THOISU_CHINHTRI {
        String urlHome_ThoiSu_ChinhTri = "http://cand.com.vn/thoi-su/";
        String urlHome_ThoiSu_ChinhTri_Page2 = "http://cand.com.vn/thoi-su/page-2/";
        String urlHome_ThoiSu_ChinhTri_Page3 = "http://cand.com.vn/thoi-su/page-3/";
        String urlHome_ThoiSu_ChinhTri_Page4 = "http://cand.com.vn/thoi-su/page-4/";
        String urlHome_ThoiSu_ChinhTri_Page5 = "http://cand.com.vn/thoi-su/page-5/";
        String urlHome_ThoiSu_ChinhTri_Page6 = "http://cand.com.vn/thoi-su/page-6/";
        String urlHome_ThoiSu_ChinhTri_Page7 = "http://cand.com.vn/thoi-su/page-7/";
        String urlHome_ThoiSu_ChinhTri_Page8 = "http://cand.com.vn/thoi-su/page-8/";
    }

    /**
     * A single unpaged URL on the same host as the fromtime groups.
     */
    public interface URL_TIN_CHINH {
        String urlHome_TinChinh = "http://congan.com.vn/tin-chinh";
    }

    /**
     * Bare host with no path and no trailing slash, so a path joined to it needs its own leading
     * slash.
     */
    public interface URL_HOME {
        String urlHome = "http://cand.com.vn";
    }
}
