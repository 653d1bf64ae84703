/*
 * FileHandle that forwards every operation to a wrapped handle except read(), which wraps the
 * stream in DecryptingInputStream with this handle's key. child, parent, sibling and every list
 * variant wrap their results again with the same key, so navigating from a wrapped handle keeps
 * reads decoded. Write methods return or use the delegate's own streams, so written bytes pass
 * through no transform. Equality, hash code and toString follow the wrapped handle.
 */
package com.galdedex.beatzombie.util;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;

public final class EncryptedFileHandle extends FileHandle {
	private final FileHandle delegate;
	private final byte[] key;

	public EncryptedFileHandle(FileHandle delegate, byte[] key) {
		this.delegate = delegate;
		this.key = key;
		// The inherited protected fields are copied so that base-class code reading them sees the
		// delegate's file and type.
		file = delegate.file();
		type = delegate.type();
	}

	@Override
	public FileHandle child(String name) {
		return new EncryptedFileHandle(delegate.child(name), key);
	}

	@Override
	public void copyTo(FileHandle dest) {
		delegate.copyTo(dest);
	}

	@Override
	public boolean delete() {
		return delegate.delete();
	}

	@Override
	public boolean deleteDirectory() {
		return delegate.deleteDirectory();
	}

	@Override
	public void emptyDirectory() {
		delegate.emptyDirectory();
	}

	@Override
	public void emptyDirectory(boolean preserveTree) {
		delegate.emptyDirectory(preserveTree);
	}

	@Override
	public boolean equals(Object obj) {
		return delegate.equals(obj);
	}

	@Override
	public boolean exists() {
		return delegate.exists();
	}

	@Override
	public String extension() {
		return delegate.extension();
	}

	@Override
	public File file() {
		return delegate.file();
	}

	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	@Override
	public boolean isDirectory() {
		return delegate.isDirectory();
	}

	@Override
	public long lastModified() {
		return delegate.lastModified();
	}

	@Override
	public long length() {
		return delegate.length();
	}

	@Override
	public FileHandle[] list() {
		FileHandle[] result = delegate.list();
		// The delegate's array is reused, and each entry is replaced with a wrapped handle.
		for (int i = 0; i < result.length; i++) {
			result[i] = new EncryptedFileHandle(result[i], key);
		}
		return result;
	}

	@Override
	public FileHandle[] list(FileFilter filter) {
		FileHandle[] result = delegate.list(filter);
		for (int i = 0; i < result.length; i++) {
			result[i] = new EncryptedFileHandle(result[i], key);
		}
		return result;
	}

	@Override
	public FileHandle[] list(FilenameFilter filter) {
		FileHandle[] result = delegate.list(filter);
		for (int i = 0; i < result.length; i++) {
			result[i] = new EncryptedFileHandle(result[i], key);
		}
		return result;
	}

	@Override
	public FileHandle[] list(String suffix) {
		FileHandle[] result = delegate.list(suffix);
		for (int i = 0; i < result.length; i++) {
			result[i] = new EncryptedFileHandle(result[i], key);
		}
		return result;
	}

	@Override
	public void mkdirs() {
		delegate.mkdirs();
	}

	@Override
	public void moveTo(FileHandle dest) {
		delegate.moveTo(dest);
	}

	@Override
	public String name() {
		return delegate.name();
	}

	@Override
	public String nameWithoutExtension() {
		return delegate.nameWithoutExtension();
	}

	@Override
	public FileHandle parent() {
		return new EncryptedFileHandle(delegate.parent(), key);
	}

	@Override
	public String path() {
		return delegate.path();
	}

	@Override
	public String pathWithoutExtension() {
		return delegate.pathWithoutExtension();
	}

	@Override
	public InputStream read() {
		// This is the only point where the key is applied; every other read path through this
		// handle relies on it.
		return new DecryptingInputStream(delegate.read(), key);
	}

	@Override
	public FileHandle sibling(String name) {
		return new EncryptedFileHandle(delegate.sibling(name), key);
	}

	@Override
	public String toString() {
		return delegate.toString();
	}

	@Override
	public FileType type() {
		return delegate.type();
	}

	@Override
	public OutputStream write(boolean append) {
		// Output is the delegate's raw stream, so data written here is stored unmasked.
		return delegate.write(append);
	}

	@Override
	public OutputStream write(boolean append, int bufferSize) {
		return delegate.write(append, bufferSize);
	}

	@Override
	public void write(InputStream input, boolean append) {
		delegate.write(input, append);
	}

	@Override
	public void writeBytes(byte[] bytes, int offset, int length, boolean append) {
		delegate.writeBytes(bytes, offset, length, append);
	}

	@Override
	public void writeBytes(byte[] bytes, boolean append) {
		delegate.writeBytes(bytes, append);
	}

	@Override
	public void writeString(String string, boolean append) {
		delegate.writeString(string, append);
	}

	@Override
	public void writeString(String string, boolean append, String charset) {
		delegate.writeString(string, append, charset);
	}

	@Override
	public Writer writer(boolean append) {
		return delegate.writer(append);
	}

	@Override
	public Writer writer(boolean append, String charset) {
		return delegate.writer(append, charset);
	}
}
