/*
 * Builds the catalogue of photo size presets as IDType objects and converts between millimetres
 * and pixels at a given dpi. Every list method creates a new ArrayList and new IDType objects on
 * each call, so callers may change the result freely. Titles are looked up through the BaseApp
 * instance's getString on each call, so the text follows the locale in effect at that moment.
 * Presets carry their millimetre size, pixel size and dpi as literals. Only getCustomIDTypeToMM
 * and getCustomIDTypeToPX derive one unit from the other, using MMTOPX and PXTOMM.
 */
package com.melbeno.idphoto.utils;

import com.melbeno.idphoto.BaseApp;
import com.melbeno.idphoto.R;

import java.util.ArrayList;
import java.util.List;

public class IDPhotoUtil {
    public static int BORDER_PIXEL = 47;

    /**
     * Returns the full preset list in display order. Pixel sizes are written out rather than
     * computed, so editing a millimetre size or a dpi here does not update the pixels. For
     * reference, MMTOPX(26, 350) is 358, the width stored by the 350 dpi entries.
     */
    public static List<IDType> getIDType() {
        List<IDType> list = new ArrayList<IDType>();
        // dpi 0 is stored as given. IDType.getDpi reads it back as 300, while writeToParcel and
        // toString keep the 0.
        list.add(new IDType(0, BaseApp.Companion.getInstance().getString(R.string.id_tag_popular_size), 26, 32, 358, 441, 0));//常用规格
        list.add(new IDType(R.drawable.inch_1, BaseApp.Companion.getInstance().getString(R.string.id_tag_one_inch), 25, 35, 295, 413, 300));//1 寸
        list.add(new IDType(R.drawable.inch_2, BaseApp.Companion.getInstance().getString(R.string.id_tag_two_inch), 35, 49, 413, 579, 300));//2 寸
        list.add(new IDType(R.drawable.less1inch, BaseApp.Companion.getInstance().getString(R.string.id_tag_small_inch), 22, 32, 260, 378, 300));//小于一寸
        list.add(new IDType(R.drawable.morethan1inch, BaseApp.Companion.getInstance().getString(R.string.id_tag_big_one_inch), 33, 48, 390, 567, 300));//大于一寸
        // Width exceeds height here, so this preset is landscape, unlike the portrait entries
        // around it.
        list.add(new IDType(R.drawable.wedding, BaseApp.Companion.getInstance().getString(R.string.id_tag_wedding_photo), 53, 35, 626, 413, 300));

        list.add(new IDType(R.drawable.driverscard, BaseApp.Companion.getInstance().getString(R.string.id_tag_drives_license), 22, 32, 260, 378, 300));//机动车驾驶证
        list.add(new IDType(R.drawable.idcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_identity_card), 26, 32, 358, 441, 350));//身份证, 此处证件照比例是358 * 441
        list.add(new IDType(0, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_occupation), 26, 32, 358, 441, 350));//一般证件照, 此处证件照比例是358 * 441

        list.add(new IDType(R.drawable.medicalcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_pharmacist_license), 25, 35, 295, 413, 300));//执业药师
        list.add(new IDType(R.drawable.medicinecard, BaseApp.Companion.getInstance().getString(R.string.id_tag_nurse_license), 14, 18, 160, 210, 300));
        list.add(new IDType(R.drawable.medicalcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_doctor_license), 35, 45, 413, 531, 300));//医生
        list.add(new IDType(R.drawable.justicecard, BaseApp.Companion.getInstance().getString(R.string.id_tag_justice_license), 35, 53, 413, 626, 300));//司法考试证
        list.add(new IDType(R.drawable.teachercard, BaseApp.Companion.getInstance().getString(R.string.id_tag_teacher_license), 30, 40, 360, 480, 300));//教师资格证
        list.add(new IDType(R.drawable.tourcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_tour_guide_card), 23, 35, 285, 385, 300));
        list.add(new IDType(R.drawable.tourcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_tour_guide_card2), 35, 53, 413, 626, 300));
        list.add(new IDType(0, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_id), 26, 32, 358, 441, 350));//一般证件照
        list.add(new IDType(R.drawable.medicalcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_medical_insurance), 26, 32, 358, 441, 300));//医保
        list.add(new IDType(R.drawable.ssecurity, BaseApp.Companion.getInstance().getString(R.string.id_tag_social_security), 26, 32, 358, 441, 350));//社保
        list.add(new IDType(0, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_visa), 26, 32, 358, 441, 350));//一般签证照

        list.add(new IDType(R.drawable.uvisa, BaseApp.Companion.getInstance().getString(R.string.id_tag_usa_visa), 51, 51, 602, 602, 300));
        list.add(new IDType(R.drawable.jpvisa, BaseApp.Companion.getInstance().getString(R.string.id_tag_japanese_visa), 45, 45, 531, 531, 300));
        list.add(new IDType(R.drawable.mvisa, BaseApp.Companion.getInstance().getString(R.string.id_tag_malaysia_visa), 35, 45, 413, 531, 300));

        list.add(new IDType(0, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_avatar), 26, 32, 358, 441, 350));//头像
        list.add(new IDType(0, BaseApp.Companion.getInstance().getString(R.string.id_tag_other), 26, 32, 358, 441, 350));//其他照
        list.add(new IDType(R.drawable.tourcard, BaseApp.Companion.getInstance().getString(R.string.id_tag_student_photo), 26, 32, 307, 378, 300));//学生证
        list.add(new IDType(R.drawable.personc, BaseApp.Companion.getInstance().getString(R.string.id_tag_chinese_proficiency_test), 33, 48, 295, 413, 300));
        list.add(new IDType(R.drawable.collegecard, BaseApp.Companion.getInstance().getString(R.string.id_tag_college_examination), 41, 54, 480, 640, 300));
        return list;
    }


    /**
     * Shortcut presets. The second uses the two-argument constructor, so its millimetre and pixel
     * sizes are 0 and its dpi is 300.
     */
    public static List<IDType> getDefaultTopIDTypeList() {
        List<IDType> list = new ArrayList<IDType>();
        list.add(new IDType(R.drawable.id_mainpage_avatar, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_avatar), 22, 32, 260, 378, 300));
        list.add(new IDType(R.drawable.id_mainpage_occupation, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_occupation)));
        list.add(new IDType(R.drawable.id_mainpage_id, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_id), 26, 32, 358, 441, 350));//一般证件照
        list.add(new IDType(R.drawable.id_mainpage_visa, BaseApp.Companion.getInstance().getString(R.string.id_tag_general_visa), 30, 40, 358, 441, 300));
        list.add(new IDType(R.drawable.id_mainpage_other, BaseApp.Companion.getInstance().getString(R.string.id_tag_other), 30, 40, 360, 480, 300));
        return list;
    }

    /**
     * Repeats the three visa presets from getIDType with the same values, but as separate objects,
     * so changing one list does not affect the other.
     */
    public static List<IDType> geVisaTopIDTypeList() {
        List<IDType> list = new ArrayList<IDType>();
        list.add(new IDType(R.drawable.uvisa, BaseApp.Companion.getInstance().getString(R.string.id_tag_usa_visa), 51, 51, 602, 602, 300));
        list.add(new IDType(R.drawable.jpvisa, BaseApp.Companion.getInstance().getString(R.string.id_tag_japanese_visa), 45, 45, 531, 531, 300));
        list.add(new IDType(R.drawable.mvisa, BaseApp.Companion.getInstance().getString(R.string.id_tag_malaysia_visa), 35, 45, 413, 531, 300));
        return list;
    }

    /**
     * Same values as the one inch entry in getIDType: 25 by 35 mm, 295 by 413 px at 300 dpi.
     */
    public static IDType getDefaultIDType() {
        return new IDType(R.drawable.inch_1, BaseApp.Companion.getInstance().getString(R.string.id_tag_one_inch), 25, 35, 295, 413, 300);
    }

    /**
     * 自定义证件照
     */
    public static IDType getCustomIDType() {
        // Uses the two-argument constructor, so every size is 0 and the dpi is 300. The sized
        // variants come from getCustomIDTypeToMM and getCustomIDTypeToPX.
        return new IDType(R.drawable.customsize, BaseApp.Companion.getInstance().getString(R.string.id_tag_custom_size));
    }

    /**
     * @param millimeterW 宽度毫米
     * @param millimeterH 高度毫米
     * @param dpi         分辨率
     */
    public static IDType getCustomIDTypeToMM(int millimeterW, int millimeterH, int dpi) {
        // Pixel size is derived from the millimetre input, e.g. 25 by 35 mm at 300 dpi gives
        // MMTOPX 295 by 413. The icon and title are the one inch ones whatever size is given.
        return new IDType(R.drawable.inch_1, BaseApp.Companion.getInstance().getString(R.string.id_tag_one_inch), millimeterW, millimeterH, MMTOPX(millimeterW, dpi), MMTOPX(millimeterH, dpi), dpi);
    }

    /**
     * @param pixelW   宽度像素
     * @param pixelH   高度像素
     * @param dpi      分辨率
     */
    public static IDType getCustomIDTypeToPX(int pixelW, int pixelH, int dpi) {
        // Millimetre size is derived with PXTOMM, rounding up, so 295 by 413 px at 300 dpi becomes
        // 25 by 35 mm. dpi 0 yields 0 mm, while the stored dpi 0 later reads back as 300 from
        // getDpi.
        return new IDType(R.drawable.customsize, BaseApp.Companion.getInstance().getString(R.string.id_tag_custom_size), PXTOMM(pixelW, dpi), PXTOMM(pixelH, dpi), pixelW, pixelH, dpi);
    }


    /**
     * Converts pixels to whole millimetres at 25.4 mm per inch, rounding up with Math.ceil: 295 px
     * at 300 dpi is 24.98 mm and returns 25. Returns 0 when dpi is 0 instead of dividing by zero.
     */
    public static int PXTOMM(int px, int dpi) {
        if (dpi == 0) return 0;
        return (int) Math.ceil(25.4f * px / (dpi * 1.0f));
    }

    /**
     * Converts millimetres to pixels, truncating the fraction. dpi * mm is multiplied as an int
     * first and then divided by 25.4f, so 35 mm at 300 dpi is 10500 / 25.4 = 413.4 and returns
     * 413. dpi 0 returns 0, and the int product can overflow for very large inputs.
     */
    public static int MMTOPX(int mm, int dpi) {
        return (int) (dpi * mm / 25.4f);
    }

}
