// Stand-in for the OCR service (the maker's cloud; no served package reads an ID card or a business
// licence): the card's fields are read from a QR code in the uploaded picture (the upload stand-in
// answers a file:// URL) with the zxing core. The code holds one "label:value" a line, with the
// labels printed on the card: 姓名 性别 出生 住址 公民身份号码 有效期限 (ID card), 名称 注册号 注册资本
// 法定代表人 住所 类型 营业期限 组成形式 成立日期 (licence), 银行 卡号 (bank card). A picture without such
// a code can't be read.
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Ocr {
    private Ocr() {}

    /** Reply key -> card label, per path: the real-name check, the store's ID card and licence, the store's bank card. */
    private static final String[] ID_CARD = {"userName:姓名", "idCard:公民身份号码", "birthday:出生", "address:住址", "gender:性别"};
    private static final String[] STORE_ID_CARD = {"name:姓名", "idNum:公民身份号码", "validDate:有效期限"};
    private static final String[] LICENCE = {"name:名称", "regNum:注册号", "capital:注册资本", "person:法定代表人",
            "address:住所", "type:类型", "period:营业期限", "composingForm:组成形式", "setDate:成立日期"};
    private static final String[] BANK_CARD = {"accountBank:银行", "accountNumber:卡号"};

    static JsonObject call(String fn, Db.Req r) {
        String[] keys = fn.equals("ocrIdCard") ? ID_CARD : fn.equals("ocrStoreIdCard") ? STORE_ID_CARD
                : fn.equals("ocrBankCard") ? BANK_CARD : LICENCE;
        Map<String, String> card = read(r.s("url"));
        JsonObject o = new JsonObject();
        boolean any = false;
        for (String k : keys) {
            String[] kl = k.split(":");
            String v = card.getOrDefault(kl[1], "");
            any |= !v.isEmpty();
            o.addProperty(kl[0], v);
        }
        if (!any) throw new Db.Fail(Db.ERROR, "无法识别图片，请上传清晰的证件照片");
        return o;
    }

    /** The label -> value lines of the QR code in the picture at url; empty when there is none. */
    private static Map<String, String> read(String url) {
        Map<String, String> card = new HashMap<>();
        try {
            BufferedImage img = ImageIO.read(url.startsWith("file:") ? new File(URI.create(url)) : new File(url));
            if (img == null) return card;
            int w = img.getWidth(), h = img.getHeight();
            int[] px = img.getRGB(0, 0, w, h, null, 0, w);
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    Collections.singletonMap(DecodeHintType.CHARACTER_SET, "utf-8")).getText();
            for (String line : text.split("\n")) {
                int i = line.indexOf(':');
                if (i > 0) card.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
            }
        } catch (Exception e) {
            // no picture or no code in it: nothing read
        }
        return card;
    }
}
