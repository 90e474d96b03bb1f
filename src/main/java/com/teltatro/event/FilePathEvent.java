/*
 * Event carrying one file path string in a public field.
 */
package com.teltatro.event;

public class FilePathEvent {
    public String filePath;
    public FilePathEvent(String path){
        this.filePath = path;
    }
}
