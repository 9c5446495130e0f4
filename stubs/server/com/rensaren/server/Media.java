/* Part of the API server stand-in: the pictures and sounds it serves. Every logo, photo and thumbnail is a plain
 * placeholder, a small solid-colour PNG made from its name; every chant is a short plain tone; uploads come back as sent. */
package com.rensaren.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class Media {

	static void register(ApiServer server) {
		server.routePrefix("img/", r -> new ApiServer.Response(png(r.path, 48), "image/png"));
		server.routePrefix("audio/", r -> new ApiServer.Response(wav(), "audio/wav"));
		// Facebook's profile picture of a user: facebook/<facebookID>/picture
		server.routePrefix("facebook/", r -> r.path.endsWith("/picture") ? new ApiServer.Response(png(r.path, 100), "image/png")
				: new ApiServer.Response(404, new byte[0], "text/plain", null));
		server.routePrefix("files/", r -> {
			byte[] file = server.state.uploads.get(r.path.substring("files/".length()));
			return file == null ? new ApiServer.Response(404, new byte[0], "text/plain", null)
					: new ApiServer.Response(file, r.path.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
		});
	}

	/** URL of the placeholder picture for a name, e.g. img("team_12") -> http://localhost:8090/img/team_12.png */
	static String img(ApiServer.Request r, String name) {
		return r.baseUrl + "img/" + name + ".png";
	}

	/** A size x size PNG of one colour picked from the name. */
	static byte[] png(String name, int size) throws IOException {
		int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(rgb >> 16 & 0xFF);
				raw.write(rgb >> 8 & 0xFF);
				raw.write(rgb & 0xFF);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
			z.write(raw.toByteArray());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(out);
		d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(ihdr);
		h.writeInt(size);
		h.writeInt(size);
		h.write(new byte[]{8, 2, 0, 0, 0});
		chunk(d, "IHDR", ihdr.toByteArray());
		chunk(d, "IDAT", zipped.toByteArray());
		chunk(d, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}

	/** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
	static byte[] wav() throws IOException {
		int rate = 8000;
		byte[] samples = new byte[rate];
		for (int i = 0; i < rate; i++) {
			samples[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write("RIFF".getBytes("US-ASCII"));
		le(out, 36 + samples.length, 4);
		out.write("WAVEfmt ".getBytes("US-ASCII"));
		le(out, 16, 4);
		le(out, 1, 2);
		le(out, 1, 2);
		le(out, rate, 4);
		le(out, rate, 4);
		le(out, 1, 2);
		le(out, 8, 2);
		out.write("data".getBytes("US-ASCII"));
		le(out, samples.length, 4);
		out.write(samples);
		return out.toByteArray();
	}

	private static void le(ByteArrayOutputStream out, int v, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(v >> 8 * i & 0xFF);
		}
	}
}
