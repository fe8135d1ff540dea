package app.filemodel;

import androidx.annotation.NonNull;

import java.io.File;

import engine.Resource;

import decoder.AdInfoUtil;
import decoder.ByteText;

public class FileModelLoader implements ByteText<File, File> {
    @Override
    public Resource<File> buildLoadData(@NonNull File model, int width, int height, @NonNull AdInfoUtil options) {
        return new FileResource(model);
    }

    @Override
    public boolean handles(@NonNull File model, @NonNull AdInfoUtil options) {
        return true;
    }
}
