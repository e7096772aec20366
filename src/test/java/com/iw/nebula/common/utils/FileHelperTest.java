/*
 * Tests FileHelper and StreamHelper against real files in a temporary folder. It covers extracting
 * tar.gz archives; listing, deleting and creating directories; writing and reading bytes, text and
 * images; and copying streams. The tarGz helper builds each archive and writes every file entry's
 * own name as its content, so the extracted text shows which entry it came from.
 */
package com.iw.nebula.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHelperTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A tar.gz of the given entries: a name ending in "/" is a folder, else a file holding its name. */
	private File tarGz(String... names) throws Exception {
		// Allows one archive per test, because newFile fails when the name already exists in the
		// folder.
		File archive = folder.newFile("archive.tar.gz");
		TarOutputStream tar = new TarOutputStream(new GZIPOutputStream(new FileOutputStream(archive)));
		for (String name : names) {
			TarEntry entry = new TarEntry(name);
			byte[] content = name.getBytes("UTF-8");
			// Folder entries keep size zero and get no content. A file entry's size must match the
			// bytes written, or closeEntry fails.
			if (!name.endsWith("/")) {
				entry.setSize(content.length);
			}
			tar.putNextEntry(entry);
			if (!name.endsWith("/")) {
				tar.write(content);
			}
			tar.closeEntry();
		}
		tar.close();
		return archive;
	}

	@Test
	public void unTarGzExtractsFilesAndFolders() throws Exception {
		File out = new File(folder.getRoot(), "out");
		// The docs/ folder entry comes first. The entry b/c/d.txt has no folder entries of its
		// own, so its parent folders must be created while extracting it.
		FileHelper.unTarGz(tarGz("docs/", "docs/a.txt", "b/c/d.txt"), out.getPath());

		assertTrue(new File(out, "docs").isDirectory());
		// readTextFile ends every line with a newline, so content written without one comes back
		// with one added.
		assertEquals("docs/a.txt\n", FileHelper.readTextFile(new File(out, "docs/a.txt").getPath()));
		assertEquals("b/c/d.txt\n", FileHelper.readTextFile(new File(out, "b/c/d.txt").getPath()));
	}

	@Test
	public void unTarGzRefusesEntriesThatEscapeTheOutputFolder() throws Exception {
		File out = new File(folder.getRoot(), "out");
		// The entry with ".." sits between two ordinary entries.
		FileHelper.unTarGz(tarGz("ok.txt", "../evil.txt", "after.txt"), out.getPath());

		assertTrue(new File(out, "ok.txt").exists());
		assertFalse(new File(folder.getRoot(), "evil.txt").exists());
		// Extraction stops at the escaping entry: the entry before it was written, the entry after
		// it was not, and nothing lands outside out.
		assertFalse(new File(out, "after.txt").exists());
	}

	@Test
	public void listDeleteAndCreateDirectory() throws Exception {
		File root = folder.getRoot();
		// The relative path x/y is created under root, including its parent x.
		FileHelper.createDirectory(root.getPath(), "x/y");
		File file = folder.newFile("f.txt");

		assertTrue(new File(root, "x/y").isDirectory());
		// Root then holds x and f.txt, which makes two entries.
		assertEquals(2, FileHelper.list(root.getPath()).length);
		// A plain file or a missing path lists as null, not as an empty array.
		assertNull(FileHelper.list(file.getPath()));
		assertNull(FileHelper.list(new File(root, "missing").getPath()));

		assertTrue(FileHelper.delete(file.getPath()));
		assertFalse(file.exists());
		// Deleting a path that no longer exists still returns true.
		assertTrue(FileHelper.delete(file.getPath()));
	}

	@Test
	public void byteAndTextContentRoundTrip() throws Exception {
		String bytesPath = new File(folder.getRoot(), "bytes").getPath();
		// writeByteContent takes a String, and readByteContent returns one.
		FileHelper.writeByteContent(bytesPath, "abc");
		assertEquals("abc", FileHelper.readByteContent(bytesPath));

		String textPath = new File(folder.getRoot(), "text").getPath();
		FileHelper.writeTextFile(textPath, "第一\r\nsecond");
		// CRLF line ends become \n, the non-ASCII text survives, and a newline is added after the
		// last line.
		assertEquals("第一\nsecond\n", FileHelper.readTextFile(textPath));

		String missing = new File(folder.getRoot(), "missing").getPath();
		// A missing file reads as an empty string rather than throwing.
		assertEquals("", FileHelper.readByteContent(missing));
		assertEquals("", FileHelper.readTextFile(missing));
	}

	@Test
	public void writeImageWritesTheGivenFormat() throws Exception {
		// A 3 by 2 image with one red pixel at (1,1). PNG is lossless, so that pixel must read
		// back unchanged.
		BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(1, 1, Color.RED.getRGB());
		String path = new File(folder.getRoot(), "image.png").getPath();

		FileHelper.writeImage(path, image, "png");

		BufferedImage read = ImageIO.read(new File(path));
		assertEquals(3, read.getWidth());
		assertEquals(Color.RED.getRGB(), read.getRGB(1, 1));
	}

	@Test
	public void streamHelperCopiesEveryByte() throws Exception {
		// The data is ten bytes longer than one DEFAULT_CAPACITY buffer and its last byte is
		// nonzero, so losing the final partial chunk would show.
		byte[] data = new byte[StreamHelper.DEFAULT_CAPACITY + 10];
		data[data.length - 1] = 7;
		assertArrayEquals(data, StreamHelper.ToByteArray(new ByteArrayInputStream(data)));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StreamHelper.CopyStreams(new ByteArrayInputStream(data), out);
		assertArrayEquals(data, out.toByteArray());
	}
}
