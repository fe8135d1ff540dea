/*
 * Resource that holds a File by passing it to DirectResource.
 */
package app.filemodel;

import java.io.File;

import resource.DirectResource;

public class FileResource extends DirectResource<File> {
    public FileResource(File inputFile) {
        super(inputFile);
    }
}
