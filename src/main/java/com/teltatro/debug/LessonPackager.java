/*
 * Packages a language folder of lesson subfolders under the current course's resource directory.
 * In each lesson folder, the images in the 简 and 繁 subfolders are moved in sorted order to random
 * 32-hex-character PNG names at the language root. A per-lesson JSON built by buildLessonJson
 * lists them as img tags together with a random MP3 name. After the loop, pic_mapping.json records
 * each original path against its new name, and pod_mapping.json records each lesson id against its
 * MP3 name. The remaining helpers build zero-padded file name lists and img markup.
 */
package com.teltatro.debug;

import android.text.TextUtils;

import com.teltatro.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LessonPackager {
    public static void buildLessonPackage(String langName) throws IOException {
        String courseRootDir = com.teltatro.data.business.CacheDirs.getCourseRootDir(com.teltatro.utils.CourseUtils.getCurrentCourseId());
        // Resources sit under the course root in the fixed subfolder "1/" and then the language.
        // The path ends with a slash, so file names can be appended directly.
        String resourceDirPath =  courseRootDir + "1/" + langName + "/";
        File resourceDir = new File(resourceDirPath);
        File[] tts = resourceDir.listFiles();
        // LinkedHashMap keeps lessons and pictures in the order they were read, so both mapping
        // files follow that order.
        Map<String, Map<String, String>> picMaps = new LinkedHashMap<>();
        Map<String, String> podMaps = new LinkedHashMap<>();


        // listFiles returns null for a plain file, so only lesson folders are read. The PNG and
        // JSON files this method writes here are skipped on a second run.
        for (File t: tts) {
            if (!t.isDirectory()) {
                continue;
            }
            // A folder named 12 becomes lesson id TT12, which also names its JSON file and its key
            // in both mappings.
            String lessonId = "TT" + t.getName();
            List<String> simplePicNames = new ArrayList<String>();
            List<String> tradPicNames = new ArrayList<String>();
            Map<String, String> picMap = new LinkedHashMap<>();
            // Subfolders other than 简 and 繁 fall through the switch and are ignored.
            for (File subdir: t.listFiles()) {
                switch (subdir.getName()) {
                    case "简": {
                        for (File picFile : sortedFiles(subdir)) {
                            String picName = picFile.getName();
                            String uuid = UUID.randomUUID().toString();
                            String newFileName = uuid.replace("-", "") + ".png";
                            String newFileNamePath = resourceDirPath + newFileName;
                            // The key is language/lessonId/简/original name. For example, with
                            // langName en and folder 12, the key en/TT12/简/a.png maps to the new
                            // name. The value has no directory part because every renamed file
                            // sits directly in resourceDirPath.
                            picMap.put(langName + "/" + lessonId + "/简/" + picName, newFileName);
                            // The file is moved out of the lesson folder, so from here on its
                            // original name survives only in picMap.
                            picFile.renameTo(new File(newFileNamePath));
                            simplePicNames.add(newFileName);
                        }
                        break;
                    }
                    case "繁": {
                        for (File picFile : sortedFiles(subdir)) {
                            String picName = picFile.getName();
                            String uuid = UUID.randomUUID().toString();
                            String newFileName = uuid.replace("-", "") + ".png";
                            String newFileNamePath = resourceDirPath + newFileName;
                            picMap.put(langName + "/" + lessonId + "/繁/" + picName, newFileName);
                            picFile.renameTo(new File(newFileNamePath));
                            tradPicNames.add(newFileName);
                        }
                        break;
                    }

                }
            }
            // save lessonData
            String uuid = UUID.randomUUID().toString();
            // Only a name is chosen for the audio; no MP3 file is created or moved here.
            String newPodName = uuid.replace("-", "") + ".mp3";
            podMaps.put(lessonId, newPodName);

            String jsonString = buildLessonJson(lessonId, newPodName, simplePicNames, tradPicNames);
            String lessonDataFileName = resourceDirPath + lessonId + ".json";
            picMaps.put(lessonId, picMap);
            FileUtils2.saveTextToFile(jsonString, lessonDataFileName, true);
        }

        // Mappings are written once, after all lessons. If an exception is thrown mid-loop, the
        // lesson JSON files and renamed images already produced are left without mapping files.
        String picNameMappingFile = resourceDirPath + "pic_mapping.json";
        String jsonString = com.teltatro.utils.JsonUtils.toJsonMap(picMaps);
        FileUtils2.saveTextToFile(jsonString, picNameMappingFile, true);

        String podMappingFile = resourceDirPath + "pod_mapping.json";
        jsonString = com.teltatro.utils.JsonUtils.toJsonMap(podMaps);
        FileUtils2.saveTextToFile(jsonString, podMappingFile, true);

    }

    /**
     * For example, makeFileNames(7, 2, ".jpg") gives a 32-digit 000…007.jpg and then 000…008.jpg.
     * A count of 0 gives an empty list.
     */
    public static List<String> makeFileNames(int beginWith, int count, String suffix ) {
        List<String> tmp = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // left-pad the number with zeros to 32 digits
            String tmpName = "00000000000000000000000000000000" + beginWith;
            int length = tmpName.length();
            // Keeping the last 32 characters works because an int prints in at most 11 characters
            // including its sign, so the padded string is always longer than 32.
            tmpName = tmpName.substring(length - 32, length);
            tmp.add(tmpName + suffix);
            beginWith++;
        }

        return tmp;
    }

    private static File[] sortedFiles(File dir) {
        // Sorting in File order (by path name) fixes the order in which pictures are renamed and
        // then listed in the lesson JSON.
        File[] files = dir.listFiles();
        Arrays.sort(files);
        return files;
    }

    public static List<String> makeJpgNames(int beginWith, int count) {
        return makeFileNames(beginWith, count, ".jpg");
    }

    public static List<String> makeMp3Name(int beginWith) {
        return makeFileNames(beginWith, 1, ".mp3");
    }

    private static String imgTag(String fileName) {
        // Null or empty names give an empty string, so imgTags simply skips them.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return "<img src=\"https://" + com.teltatro.utils.http.ApiConfig.getAssetHost() + "/teachertalk/img/" + fileName + "\">";
    }

    /**
     * Concatenates the tags with no separator; an empty list yields an empty string.
     */
    public static String imgTags(List<String> simplePicNames) {
        StringBuilder sb = new StringBuilder();
        for (String s : simplePicNames) {
            sb.append(imgTag(s));
        }
        return sb.toString();
    }



    public static String buildLessonJson(String lessonId, String podName, List<String> simplePicNames, List<String> tradPicNames)
            throws IOException {
        LessonData2 d = new LessonData2();
        d.simplePics = imgTags(simplePicNames);
        d.tradPics = imgTags(tradPicNames);
        d.podName = podName;
        List<String> tmp = new ArrayList<>();
        tmp.add(podName);
        // The pod list holds just this one MP3 name, the same as podName.
        d.pods.setPods(tmp);
        d.lessonId = lessonId;

        // Both theme styles carry a fixed viewport meta tag and a rule that stretches every img to
        // full width.
        d.style.Dark = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style type=\"text/css\"> img {width: 100%;} </style>";
        d.style.Default = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style type=\"text/css\"> img { width: 100%;} </style>";

        String jsonString = com.teltatro.utils.JsonUtils.toJsonString(d);

        return jsonString;
    }

}
