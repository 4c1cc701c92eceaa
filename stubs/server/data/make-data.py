#!/usr/bin/env python3
# Writes the stand-in server's story images (64x64 PNGs, one colour each) under files/storyIcons/
# and the lists that name them (backgrounds.json, frames.json, stickers.json). The backgrounds and
# frames are the ones PresetHighlightsService picks from, read from its source. Run from the
# project root: python3 stubs/server/data/make-data.py
import colorsys, json, os, re, struct, zlib

DATA = os.path.dirname(os.path.abspath(__file__))
ICONS = os.path.join(DATA, "files", "storyIcons")
SERVICE = "src/main/java/com/pelrebex/stylishtext/highlights/service/PresetHighlightsService.java"
SIZE = 64


def png(path, rgb, shape):
    """shape: 'fill' (whole square), 'ring' (square outline) or 'disc'; outside is transparent."""
    rows = b""
    for y in range(SIZE):
        row = b"\0"
        for x in range(SIZE):
            if shape == "ring":
                on = min(x, y, SIZE - 1 - x, SIZE - 1 - y) < 6
            elif shape == "disc":
                on = (x - 31.5) ** 2 + (y - 31.5) ** 2 <= 30 ** 2
            else:
                on = True
            row += bytes(rgb) + b"\xff" if on else b"\0\0\0\0"
        rows += row

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))

    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", SIZE, SIZE, 8, 6, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress(rows, 9)) + chunk(b"IEND", b""))


def colour(i, n, light):
    r, g, b = colorsys.hls_to_rgb(i / max(n, 1), 0.8 if light else 0.3, 0.6)
    return [int(r * 255), int(g * 255), int(b * 255)]


def urls(source, name):
    block = re.search(name + r" = \{(.*?)\};", source, re.S).group(1)
    return re.findall(r'"((?:Background|Frames)/[^"]+)"', block)


def write(name, data):
    with open(os.path.join(DATA, name), "w") as f:
        json.dump(data, f, indent=1, ensure_ascii=False)
        f.write("\n")


source = open(SERVICE).read()
black, white = urls(source, "blackTextBackgrounds"), urls(source, "whiteTextBackgrounds")

# Backgrounds: black text goes on light images, white text on dark ones. The files are PNG data
# under the .jpg names the service asks for. One pattern category per folder.
folders = {}
for light, paths in ((True, black), (False, white)):
    for i, p in enumerate(paths):
        png(os.path.join(ICONS, p), colour(i, len(paths), light), "fill")
        folders.setdefault(p.split("/")[1], set()).add(p.split("/")[2])
write("backgrounds.json", {"items": [
    {"id": str(n), "name": folder, "items": [
        {"id": str(int(f.split(".")[0])), "path": "{base}Background/%s/%s" % (folder, f)} for f in sorted(folders[folder])]}
    for n, folder in enumerate(sorted(folders), 1)]})


def categories(kind, listKey, groups):
    """groups: (folder, file count, premium file numbers, isEditable: "0" = colourable, as the editor
    reads it); ids count on from 1."""
    out, imageId = [], 0
    for n, (folder, count, premium, editable) in enumerate(groups, 1):
        items = []
        for k in range(1, count + 1) if isinstance(count, int) else count:
            imageId += 1
            path = "%s/%s/%04d.png" % (kind, folder, k)
            png(os.path.join(ICONS, path), colour(imageId, 60, False), "ring" if kind == "Frames" else "disc")
            items.append({"image": "{base}" + path, "thumb": "{base}" + path,
                          "imageId": str(imageId), "isPremium": "1" if k in premium else "0"})
        out.append({"categoryId": str(n), "categoryName": folder, "bannerUrl": items[0]["image"],
                    "isEditable": editable, listKey: items})
    return {"category": out}


presetFrames = [int(p.split("/")[-1].split(".")[0]) for p in urls(source, "frameImages")]
write("frames.json", categories("Frames", "frameList",
                                [("1edited-frame", presetFrames, [], "0"), ("2simple-frame", 4, [4], "1")]))
write("stickers.json", categories("Stickers", "stickerList",
                                  [("01_love", 6, [], "0"), ("02_star", 4, [4], "0")]))
