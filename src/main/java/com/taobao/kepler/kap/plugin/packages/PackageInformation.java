/*
 * Describes an installed package by its cversion string and its location on disk, and answers
 * whether that location currently exists.
 */
package com.taobao.kepler.kap.plugin.packages;

import java.io.File;

public class PackageInformation {
    private String cversion;
    private File path;

    /**
     * @return package cversion
     */
    public String getCVersion() {
        return cversion;
    }

    /**
     * set package cversion
     */
    public void setCVersion(String cversion) {
        this.cversion = cversion;
    }

    /**
     * @return package path
     */
    public File getPath() {
        return path;
    }

    public void setPath(File path) {
        this.path = path;
    }

    /**
     * @return whether the package exist?
     */
    public boolean isExists() {
        // False when no path was set; otherwise asks the file system on each call, so the answer
        // can change between calls and toString also touches the disk.
        return (path != null && path.exists());
    }

    @Override
    public String toString() {
        return "PackageInformation{" +
                "exists=" + isExists() +
                ", cversion='" + cversion + '\'' +
                ", path=" + path +
                '}';
    }
}
