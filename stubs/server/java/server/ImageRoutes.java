/*
 * Scans the .json and .xml files in the folder holding home.json for https addresses ending in
 * .png or .jpg, and serves each one's path as a 320×180 PNG filled with a single colour whose hue
 * comes from the path's hash.
 */
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The images the data files name (any https address ending in .png or .jpg): a plain PNG of one
 * solid colour each, the colour taken from the address so that images tell apart.
 */
public final class ImageRoutes implements Routes {

    @Override
    public void addTo(StubServer server) {
        File dir = new File(URLDecoder.decode(getClass().getClassLoader().getResource("server/home.json").getPath(), StandardCharsets.UTF_8)).getParentFile();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json") || n.endsWith(".xml"));
        for (File file : files == null ? new File[0] : files) {
            try {
                Matcher images = Pattern.compile("https://[^\\s\"'<>]+\\.(png|jpg)").matcher(Files.readString(file.toPath()));
                while (images.find()) {
                    String path = URI.create(images.group()).getPath();
                    server.on(path, request -> new StubServer.Reply(png(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f)), "image/png"));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
