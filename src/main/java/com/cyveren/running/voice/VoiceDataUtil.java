/*
 * Builds ordered lists of mp3 clip paths that, played one after another, announce run figures in
 * Chinese. transform breaks numbers into digit and place-unit clip names, the time builders break
 * seconds into hour, minute and second clips, and getVoice turns names into paths. Every path sits
 * under the folder held in mParentFolder, so changing that field switches the voice set for all
 * paths built afterwards.
 */
package com.cyveren.running.voice;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceDataUtil {
    public static String mParentFolder = "girl";
    public static String getStart() {
        return getVoice("kaishipaobu");
    }

    public static String getPause() {
        return getVoice("paobuyizanting");
    }

    public static String getBaoNuan() {
        return getVoice("tianqihenlengqingzhuyibaonuanfanghano");
    }

    public static String getFangShu() {
        return getVoice("tianqihenreqingzhuyifangshujiangweno");
    }

    public static String getStop() {
        return getVoice("paobuyijieshu");
    }

    public static String getResume() {
        return getVoice("paobuyihuifu");
    }

    /**
     * Assembles the periodic progress announcement and hands it to the callback. Clip order is:
     * lead-in, distance, km unit, time lead-in, elapsed time, another lead-in, the lastKm value
     * with the daka clip, the previous split when lastDuration is positive, then one of two
     * closing clips.
     */
    public static void getCurrLength(int nowLength, int nowDuration, float lastKm, int lastDuration, VoiceLengthCallBack callBack) {
        // Integer division runs first, so distance is cut to whole 500 m steps before conversion
        // to km: 1730 m gives 1730/500 = 3, then 3 * 0.5 = 1.5 km.
        float[] param = {nowLength / 500 * 0.5f, lastKm};
        List<String> result = new ArrayList<>();

        List<String> nowVL = transform(param[0]);

        // getTimeSource already returns full paths, while transform returns bare clip names, so
        // only the transform results pass through getVoices.
        List<String> timeVL = getTimeSource(nowDuration);

        List<String> lastVL = transform(param[1]);

        result.add(getVoice("ninpaole"));
        if (nowVL != null) {
            result.addAll(getVoices(nowVL));
        }
        result.add(getVoice("gongli"));

        result.add(getVoice("yongshi"));

        if (timeVL != null) {
            result.addAll(timeVL);
        }
        result.add(getVoice("ninyixiaohao"));

        // transform returns null for values outside 0 to 10000; the number and its trailing clip
        // are then both left out.
        if (lastVL != null) {
            result.addAll(getVoices(lastVL));
            result.add(getVoice("daka"));
        }

        // 返回上一个一公里耗时结果
        if (lastDuration > 0) {
            result.add(getVoice("shangyigongli"));
            result.add(getVoice("yongshi"));
            result.addAll(getTimeSource(lastDuration));
            if (lastDuration < 300) {
                result.add(getVoice("ninzhenbang"));
            } else {
                result.add(getVoice("jiayou"));
            }
        } else {
            if (nowDuration < 300) {
                result.add(getVoice("ninzhenbang"));
            } else {
                result.add(getVoice("jiayou"));
            }
        }

        if (callBack != null) {
            if (result.size() > 0) {
                callBack.onSuccess(result);
            } else {
                callBack.onFailed();
            }
        }
    }

    /**
     * Turns a number from 0 to 10000 into clip names read as a Chinese numeral. Integer digits get
     * the place unit for their position, only the first zero is kept, a trailing zero is dropped
     * and a leading 1 before 10 is removed. The fraction follows dian only if some fraction digit
     * is nonzero. Examples: 105.0 gives 1, bai, 0, 5; 12.0 gives 10, 2; 1.5 gives 1, dian, 5.
     */
    private static List<String> transform(float s) {
        if (s < 0 || s > 10000)
            return null;

        String ss = String.valueOf(s);
        List<String> result = null;
        if (!TextUtils.isEmpty(ss)) {
            result = new ArrayList<>();
            List<String> other = new ArrayList<>();
            String[] array = ss.split("\\.");
            char[] _zheng = array[0].toCharArray();
            char[] _xiao = array[1].toCharArray();

            // 整数部分只读出第一个 0
            int zeroFlag = -1;
            String[] danwei = {"10", "bai", "qian"};
            int len = _zheng.length;
            if (len > 0 && len < 5) {
                for (int x = len; x > 0; x--) {
                    if (_zheng[len - x] > '0' && _zheng[len - x] <= '9') {
                        result.add(String.valueOf(_zheng[len - x]));
                        // x counts the places left including this digit, so x - 2 maps tens,
                        // hundreds and thousands to danwei indexes 0, 1 and 2; the units digit
                        // gets no unit.
                        if (x - 2 >= 0 && x - 2 < 3)
                            result.add(danwei[x - 2]);
                    } else if (_zheng[len - x] == '0' && zeroFlag == -1) {
                        result.add("0");
                        zeroFlag = 1;
                    }

                }

            }

            // zeroFlag is reused here: it ends at -1 only when some fraction digit is nonzero,
            // which decides whether the decimal part is spoken.
            zeroFlag = 1;
            other.add("dian");
            for (int i = 0; i < _xiao.length; i++) {
                other.add(String.valueOf(_xiao[i]));
                if (_xiao[i] > '0') {
                    zeroFlag = -1;
                }
            }
            // Dropping a trailing zero stops 20 being read as 2, 10, 0, and turns a lone 0 into an
            // empty list that the size check below restores to 0.
            if (result.size() > 0 && TextUtils.equals("0", result.get(result.size() - 1))) {
                result.remove(result.size() - 1);
            }
            if (result.size() > 1 && TextUtils.equals("1", result.get(0)) && TextUtils.equals("10", result.get(1))) {
                result.remove(0);
            }

            if (result.size() == 0) {
                result.add("0");
            }
            if (zeroFlag == -1) {
                result.addAll(other);
            }

        }

        return result;
    }


    /**
     * Speaks only the nonzero units, omitting a tens digit of 1 and a zero units digit: 3725 s
     * gives 1 xiaoshi, 2 fenzhong, 5 miao, and 15 s gives 10, 5, miao. Returns full paths, and an
     * empty list for 0.
     */
    private static List<String> getTimeSource(int time) {
        List<String> result = new ArrayList<>();
        int hours = time / 3600;
        if (hours > 0) {
            int hourTens = hours / 10;
            if (hourTens > 0) {
                if (hourTens != 1)
                    result.add(getNum(hourTens));
                result.add(getNum(10));
            }
            if (hours % 10 != 0)
                result.add(getNum(hours % 10));
            result.add(getVoice("xiaoshi"));
        }
        int minutes = time % 3600 / 60;
        if (minutes > 0) {
            int minuteTens = minutes / 10;
            if (minuteTens > 0) {
                if (minuteTens != 1)
                    result.add(getNum(minuteTens));
                result.add(getNum(10));
            }
            if (minutes % 10 != 0)
                result.add(getNum(minutes % 10));
            result.add(getVoice("fenzhong"));
        }
        int seconds = time % 60;
        if (seconds > 0) {
            int secondTens = seconds / 10;
            if (secondTens > 0) {
                if (secondTens != 1)
                    result.add(getNum(secondTens));
                result.add(getNum(10));
            }
            int secondUnits = seconds % 10;
            if (secondUnits != 0) {
                result.add(getNum(secondUnits));
            }
            result.add(getVoice("miao"));
        }
        return result;
    }

    /**
     * Reads meters as kilometers through transform, so 5200 gives 5, dian, 2, then the km unit and
     * the goal-complete clip.
     */
    public static List<String> getDistanceSource(int meter) {
        List<String> result = new ArrayList<>();
        List<String> kmNames = transform(meter / 1000f);
        if (kmNames != null) {
            result.addAll(getVoices(kmNames));
        }
        result.add(getVoice("gongli"));
        result.add(getVoice("mubiaoyiwancheng"));

        return result;
    }

    /**
     * Unlike getTimeSource, every unit is spoken even when zero and a tens digit of 1 is kept: 75
     * s gives 0 xiaoshi, 1 fenzhong, 1, 10, 5 miao, then the goal-complete clip.
     */
    public static List<String> getDurationSource(int time) {
        List<String> result = new ArrayList<>();
        int hours = time / 3600;
        if (hours >= 0) {
            if (hours > 10) {
                int hourUnits = hours % 10;
                if (hourUnits == 0) {
                    result.add(getNum(hours / 10));
                    result.add(getNum(10));
                } else {
                    result.add(getNum(hours / 10));
                    result.add(getNum(10));
                    result.add(getNum(hourUnits));
                }
            } else if (hours == 10) {
                result.add(getNum(10));
            } else if (hours < 10) {
                result.add(getNum(hours % 10));
            }
            result.add(getVoice("xiaoshi"));
        }
        int minutes = time % 3600 / 60;
        if (minutes >= 0) {
            if (minutes > 10) {
                int minuteUnits = minutes % 10;
                if (minuteUnits == 0) {
                    result.add(getNum(minutes / 10));
                    result.add(getNum(10));
                } else {
                    result.add(getNum(minutes / 10));
                    result.add(getNum(10));
                    result.add(getNum(minuteUnits));
                }
            } else if (minutes == 10) {
                result.add(getNum(10));
            } else if (minutes < 10) {
                result.add(getNum(minutes % 10));
            }
            result.add(getVoice("fenzhong"));
        }
        int seconds = time % 60;
        if (seconds >= 0) {
            if (seconds > 10) {
                int secondUnits = seconds % 10;
                if (secondUnits == 0) {
                    result.add(getNum(seconds / 10));
                    result.add(getNum(10));
                } else {
                    result.add(getNum(seconds / 10));
                    result.add(getNum(10));
                    result.add(getNum(secondUnits));
                }
            } else if (seconds == 10) {
                result.add(getNum(10));
            } else if (seconds < 10) {
                result.add(getNum(seconds % 10));
            }
            result.add(getVoice("miao"));
        }
        result.add(getVoice("mubiaoyiwancheng"));
        return result;
    }

    public static List<String> getCalSource(int kcal) {
        List<String> result = new ArrayList<>();
        // A whole number has a zero fraction, so no decimal clips are added.
        List<String> kcalNames = transform(kcal * 1.0f);
        if (kcalNames != null) {
            result.addAll(getVoices(kcalNames));
        }
        result.add(getVoice("daka"));
        result.add(getVoice("mubiaoyiwancheng"));
        return result;
    }

    public static List<String> getRunStop() {
        List<String> result = new ArrayList<>();
        result.add(getVoice("paobuyijieshu"));
        result.add(getVoice("xiuxiyixiaba"));
        return result;
    }

    /**
     * Maps 0 to 10 to digit clip paths; any other value yields an empty string instead of a path.
     */
    private static String getNum(int num) {
        switch (num) {
            case 1:
                return getVoice("1");

            case 2:
                return getVoice("2");

            case 3:
                return getVoice("3");

            case 4:
                return getVoice("4");

            case 5:
                return getVoice("5");

            case 0:
                return getVoice("0");

            case 6:
                return getVoice("6");

            case 7:
                return getVoice("7");

            case 8:
                return getVoice("8");

            case 9:
                return getVoice("9");

            case 10:
                return getVoice("10");

            default:
                break;
        }
        return "";
    }

    /**
     * With the default folder, getVoice("miao") gives voice/girl/miao.mp3.
     */
    public static String getVoice(String file) {
        return "voice/" + mParentFolder + "/" + file + ".mp3";
    }

    /**
     * Expects a non-null list; callers check transform's result for null before calling.
     */
    public static List<String> getVoices(List<String> sources) {
        List<String> result = new ArrayList<>();
        for (String source : sources) {
            result.add(getVoice(source));
        }
        return result;
    }

    public interface VoiceLengthCallBack {
        void onSuccess(List<String> result);

        void onFailed();
    }
}
