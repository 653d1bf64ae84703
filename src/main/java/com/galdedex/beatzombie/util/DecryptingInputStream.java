/*
 * Wraps an InputStream and XORs each byte read with a mask chosen by its position modulo 2048: a
 * key byte when sin(p)*cos(p) is negative, otherwise a value computed from p. The position counter
 * moves with read and skip and is restored by reset, so masks stay aligned with the stream offset.
 * A null key passes bytes through unchanged.
 */
package com.galdedex.beatzombie.util;

import java.io.IOException;
import java.io.InputStream;

/** Decrypts a stream by XOR with a value derived from the stream position. */
public final class DecryptingInputStream extends InputStream {
	private final InputStream source;
	private final byte[] key;
	/**
	 * Count of bytes masked or skipped so far; it selects the mask for the next byte.
	 */
	private long position;
	private long markPosition;
	private int markLimit;

	public DecryptingInputStream(InputStream source, byte[] key) {
		this.source = source;
		this.key = key;
		position = 0;
		markPosition = 0;
		markLimit = 0;
	}

	@Override
	public int available() throws IOException {
		return source.available();
	}

	@Override
	public void close() throws IOException {
		source.close();
		position = 0;
		markPosition = 0;
		markLimit = 0;
	}

	@Override
	public synchronized void mark(int readlimit) {
		source.mark(this.markLimit = readlimit);
		markPosition = position;
	}

	@Override
	public boolean markSupported() {
		return source.markSupported();
	}

	@Override
	public int read() throws IOException {
		int value = source.read();
		if (key != null) {
			if (value == -1) {
				return -1;
			} else {
				// For example, position 2050 gives p = 2, where sin(2)*cos(2) is negative, so
				// key[2 % key.length] is used.
				int position = (int) (this.position % 2048);
				double x = Math.sin(position) * Math.cos(position);
				if (x < 0) {
					value ^= key[position % key.length];
				} else if (x > 1) {
					value ^= (int)Math.pow(Math.PI * position, Math.E * position);
				} else {
					value ^= (int)(8.539734222673566 * position);
				}
				// Masking to 0..255 keeps a decoded byte from being mistaken for the -1 end
				// marker.
				value &= 0xFF;

				this.position++;
			}
		}
		return value;
	}

	@Override
	public int read(byte[] b) throws IOException {
		int result = source.read(b);
		if (key != null) {
			// A result of -1 skips the loop, so position only advances by bytes actually read.
			for (int i = 0; i < result; i++) {
				int position = (int) (this.position % 2048);
				double x = Math.sin(position) * Math.cos(position);
				if (x < 0) {
					b[i] ^= key[position % key.length];
				} else if (x > 1) {
					b[i] ^= (int)Math.pow(Math.PI * position, Math.E * position);
				} else {
					b[i] ^= (int)(8.539734222673566 * position);
				}

				this.position++;
			}
		}
		return result;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int result = source.read(b, off, len);
		if (key != null) {
			for (int i = 0; i < result; i++) {
				int position = (int) (this.position % 2048);
				double x = Math.sin(position) * Math.cos(position);
				if (x < 0) {
					b[off + i] ^= key[position % key.length];
				} else if (x > 1) {
					b[off + i] ^= (int)Math.pow(Math.PI * position, Math.E * position);
				} else {
					b[off + i] ^= (int)(8.539734222673566 * position);
				}

				this.position++;
			}
		}
		return result;
	}

	@Override
	public synchronized void reset() throws IOException {
		source.reset();
		// The position is only rewound while the mark is still within its read limit.
		if (markPosition + markLimit >= this.position) {
			this.position = markPosition;
			markPosition = 0;
			markLimit = 0;
		}
	}

	@Override
	public long skip(long n) throws IOException {
		// Position advances by the count actually skipped, not the count requested.
		n = source.skip(n);
		position += n;
		return n;
	}
	
}
