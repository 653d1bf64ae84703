/*
 * Files implementation that replaces Gdx.files and wraps handles with EncryptedFileHandle using
 * one key. absolute, external, local, getFileHandle and most internal paths are wrapped, while
 * classpath handles and storage queries go straight to the platform. Only handles created after
 * install are affected.
 */
package com.galdedex.beatzombie.util;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public final class EncryptedFiles implements Files {
	private final Files delegate;
	private final byte[] key;

	private EncryptedFiles(Files delegate, byte[] key) {
		this.delegate = delegate;
		this.key = key;
	}

	public static void install(byte[] key) {
		// A second install keeps the first wrapper and its key rather than stacking another layer.
		if (!(Gdx.files instanceof EncryptedFiles)) {
			Gdx.files = new EncryptedFiles(Gdx.files, key);
		}
	}

	@Override
	public FileHandle absolute(String path) {
		return new EncryptedFileHandle(delegate.absolute(path), key);
	}

	@Override
	public FileHandle classpath(String path) {
		return delegate.classpath(path);
	}

	@Override
	public FileHandle external(String path) {
		return new EncryptedFileHandle(delegate.external(path), key);
	}

	@Override
	public String getExternalStoragePath() {
		return delegate.getExternalStoragePath();
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		// Every file type is wrapped here, including classpath, unlike classpath() itself.
		return new EncryptedFileHandle(delegate.getFileHandle(path, type), key);
	}

	@Override
	public String getLocalStoragePath() {
		return delegate.getLocalStoragePath();
	}

	@Override
	public FileHandle internal(String path) {
		// audio files are stored unencrypted
		if (path.endsWith(".mp3") || path.endsWith(".ogg")) {
			// The suffix check is case-sensitive, so ".MP3" or ".OGG" paths are still wrapped.
			return delegate.internal(path);
		}
		
		return new EncryptedFileHandle(delegate.internal(path), key);
	}

	@Override
	public boolean isExternalStorageAvailable() {
		return delegate.isExternalStorageAvailable();
	}

	@Override
	public boolean isLocalStorageAvailable() {
		return delegate.isLocalStorageAvailable();
	}

	@Override
	public FileHandle local(String path) {
		return new EncryptedFileHandle(delegate.local(path), key);
	}
}
