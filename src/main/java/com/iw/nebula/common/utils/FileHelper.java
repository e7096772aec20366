/*
 * Static file utilities. The methods that do stream I/O catch IOException and log it through one
 * SLF4J logger instead of throwing it, so callers only see null, an empty string or a missing
 * file. unTarGz streams a gzip-compressed tar archive one entry at a time. It checks every entry
 * path with resolveEntryFile and creates directories with createDirectory before writing each
 * file. The text helpers come in two pairs: writeByteContent/readByteContent use the platform
 * default charset, while writeTextFile/readTextFile use UTF-8, so a file should be read back with
 * the partner of the method that wrote it.
 */
package com.iw.nebula.common.utils;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileHelper {
	private static final Logger LOG = LoggerFactory.getLogger(FileHelper.class);

	/**
	 * list all files or directories under the directory
	 */
	public static File[] list(String dirPath) {
		File dir = new File(dirPath);
		// Returns null both for a path naming a regular file and for a missing path, so callers
		// must check for null; otherwise listFiles gives only the direct children.
		return dir.isFile() ? null : (!dir.exists() ? null : dir.listFiles());
	}

	/**
	 * delete the file specified by the path
	 */
	public static boolean delete(String filePath) {
		File file = new File(filePath);
		// A missing file counts as deleted and yields true; false comes only from a delete that
		// fails, for example on a non-empty directory.
		return (!file.exists()) ? true : file.delete();
	}

	/**
	 * 解压tar.gz文件到ouputDir指定的目录下.
	 */
	public static void unTarGz(File file, String outputDir) {
		// Declared outside the try so that the finally block can close the archive even when
		// reading fails partway through.
		TarInputStream tarIn = null;
		try {
			tarIn = new TarInputStream(new GZIPInputStream(new BufferedInputStream(new FileInputStream(file))), 2048);

			// The output directory is created up front so that an archive with no directory
			// entries still has somewhere to write.
			createDirectory(outputDir, null);// 创建输出目录

			TarEntry entry = null;
			// Any IOException, including an entry rejected by resolveEntryFile, ends this loop at
			// that entry; entries written before it stay on disk and the error is only logged.
			while ((entry = tarIn.getNextEntry()) != null) {
				if (entry.isDirectory()) {// 是目录
					// Called only for its check: it throws before the directory is created if the
					// entry name leads outside outputDir.
					resolveEntryFile(outputDir, entry.getName());
					createDirectory(outputDir, entry.getName());// 创建空目录
				} else {// 是文件
					File tmpFile = resolveEntryFile(outputDir, entry.getName());
					// The parent directory is created for each file because an archive may list a
					// file without an earlier entry for its directory.
					createDirectory(tmpFile.getParent() + "/", null);// 创建输出目录

					OutputStream out = null;
					try {
						out = new FileOutputStream(tmpFile);
						int length = 0;

						byte[] b = new byte[2048];

						// read returns data of the current entry only and stops at the entry
						// boundary, so this loop copies exactly one file.
						while ((length = tarIn.read(b)) > 0) {
							out.write(b, 0, length);
						}

					} catch (IOException ex) {
						throw ex;
					} finally {
						if (out != null)
							out.close();
					}
				}
			}
		} catch (FileNotFoundException e) {
			LOG.error("Error when untar file : " + file.getPath() + ", error: " + e);
		} catch (IOException e) {
			LOG.error("Error when untar file : " + file.getPath() + ", error: " + e);
		} finally {
			if (tarIn != null) {
				try {
					tarIn.close();
				} catch (IOException e) {
					LOG.error("Error when closing tar file : " + file.getPath() + ", error: " + e);
				}
			}
		}
	}

	/**
	 * resolve an archive entry below outputDir, rejecting entries that point outside of it
	 */
	private static File resolveEntryFile(String outputDir, String entryName) throws IOException {
		// Both paths are canonicalised so that ".." segments and symbolic links are resolved
		// before they are compared.
		String basePath = new File(outputDir + "/").getCanonicalPath();
		// The trailing separator stops a sibling such as /data/outX from passing as a path inside
		// /data/out.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		File target = new File(outputDir + "/" + entryName);
		String targetPath = target.getCanonicalPath();
		// Example: outputDir /data/out with entry ../etc/x resolves to /data/etc/x, which neither
		// equals /data/out nor starts with /data/out/, so it is rejected; entry a/b.txt resolves
		// to /data/out/a/b.txt and passes.
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the output directory: " + entryName);
		}
		// The path is returned uncanonicalised; the check above has already confirmed where it
		// leads.
		return target;
	}

	/**
	 * 创建目录
	 */
	public static void createDirectory(String outputDir, String subDir) {
		File file = new File(outputDir);
		// A null, empty or whitespace-only subDir means outputDir itself is used; otherwise subDir
		// is resolved under it, so ("out", "a/b") gives out/a/b.
		if (!(subDir == null || subDir.isEmpty() || subDir.trim().equals(""))) {// 子目录不为空
			file = new File(outputDir + "/" + subDir);
		}
		if (!file.exists()) {
			// mkdirs also creates any missing parents, so nested entry directories need no
			// particular order.
			file.mkdirs();
		}
		LOG.debug(String.format("%s is created.", file.getPath()));
	}

	/**
	 * Overwrites filePath with the bytes of value in the platform default charset, which
	 * readByteContent decodes with the same default.
	 */
	public static void writeByteContent(String filePath, String value) {
		try {
			File file = new File(filePath);

			FileOutputStream fos = new FileOutputStream(file);

			try {
				fos.write(value.getBytes());
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		} catch (UnsupportedEncodingException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		} catch (IOException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		}
	}

	/**
	 * Returns "" when the file cannot be opened or read, so an empty result does not tell a
	 * missing file from an empty one.
	 */
	public static String readByteContent(String filePath) {
		try {
			File file = new File(filePath);

			FileInputStream fis = new FileInputStream(file);

			byte bs[];
			try {
				bs = new byte[fis.available()];

				fis.read(bs);
			} finally {
				fis.close();
			}
			return new String(bs);
		} catch (FileNotFoundException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		} catch (UnsupportedEncodingException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		} catch (IOException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		}

		return "";
	}

	public static String readTextFile(String filePath) {
		StringBuffer sb = new StringBuffer();
		// Only this helper trims the path before opening it.
		File file = new File(filePath.trim());
		try {
			FileInputStream fis = new FileInputStream(file);
			try {
				InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
				BufferedReader br = new BufferedReader(isr);
				String data = null;
				// readLine drops each line terminator and the loop appends "\n", so "a\r\nb" comes
				// back as "a\nb\n", with a trailing newline even when the file had none.
				while ((data = br.readLine()) != null) {
					sb.append(data);
					sb.append("\n");
				}
				br.close();
				isr.close();
			} finally {
				fis.close();
			}
		} catch (FileNotFoundException ex) {
			LOG.error(String.format("Read file (%s) error.", filePath), ex);
		} catch (UnsupportedEncodingException ex) {
			LOG.error(String.format("Read file (%s) error.", filePath), ex);
		} catch (IOException ex) {
			LOG.error(String.format("Read file (%s) error.", filePath), ex);
		}

		// After an error, the text read so far is returned, which may be empty.
		return sb.toString();
	}

	/**
	 * type is an ImageIO format name such as "png"; the file stream is closed in the finally block
	 * even when ImageIO.write fails.
	 */
	public static void writeImage(String filePath, BufferedImage image, String type) {
		File file = new File(filePath);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			try {
				ImageIO.write(image, type, fos);
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException ex) {
			LOG.error(String.format("Write Image (%s) error.", filePath), ex);
		} catch (UnsupportedEncodingException ex) {
			LOG.error(String.format("Write Image (%s) error.", filePath), ex);
		} catch (IOException ex) {
			LOG.error(String.format("Write Image (%s) error.", filePath), ex);
		}
	}

	/**
	 * Encodes content as UTF-8 and replaces any existing file; readTextFile is its reading
	 * partner.
	 */
	public static void writeTextFile(String filePath, String content) {
		File file = new File(filePath);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			BufferedWriter br = new BufferedWriter(osw);
			try {
				br.write(content);
			} finally {
				br.close();
			}
			osw.close();
			fos.close();
		} catch (FileNotFoundException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		} catch (UnsupportedEncodingException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		} catch (IOException ex) {
			LOG.error(String.format("Write file (%s) error.", filePath), ex);
		}
	}
}
