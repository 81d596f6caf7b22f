/*
 * Sends CodeModel output into the annotation processing Filer. Each generated file name becomes a
 * qualified class name, the Filer creates that source file, and CodeModel writes into the returned
 * stream.
 */
package ca.soltara.core.processor.entity;

import com.sun.codemodel.CodeWriter;
import com.sun.codemodel.JPackage;

import java.io.IOException;
import java.io.OutputStream;

import javax.annotation.processing.Filer;
import javax.tools.JavaFileObject;

public class EntityCodeWriter extends CodeWriter {
    private final Filer filer;

    public EntityCodeWriter(final Filer filer) {
        this.filer = filer;
    }

    @Override
    public OutputStream openBinary(final JPackage pkg, final String fileName) throws IOException {
        // Drops the extension at the last dot, so file Foo.java in package a.b gives a.b.Foo.
        final String qualifiedClassName = pkg.name() +
                "." +
                fileName.substring(0, fileName.lastIndexOf('.'));
        final JavaFileObject sourceFile = filer.createSourceFile(qualifiedClassName);

        return sourceFile.openOutputStream();
    }

    @Override
    public void close() throws IOException {
    }

}
