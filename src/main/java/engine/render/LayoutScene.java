package engine.render;

import app.ui.menu.MenuDrawerBuilder;
import app.ui.menu.ScaleEffect;
import app.ui.menu.TextEffect;
import engine.EngineHolder;
import layout.GxRect;
import geometry.RectLayout;
import drawer.GxDrawer;
import canvas.CanvasLayer;
import decoder.ImageDecoder;
import markup.LayoutElement;
import picture.PictureManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Builds handles and drawers from layout text. loadLayout adds to the three maps by name without
 * clearing them, so a repeated name overwrites the earlier entry.
 */
public abstract class LayoutScene extends CanvasRenderer {

    public final HashMap<String,Long> handleIds = new HashMap<>();
    public final HashMap<String, GxDrawer> drawers = new HashMap<>();
    public final HashMap<String, GxRect> rects = new HashMap<>();

    // 화면 하나가 표현되기 위해 필요한 요소들(텍스트, 버튼, 이미지, 리스트아이템 등 요소를 하나씩 생성하여 드로잉 매니저에 핸들을 등록한다.)
    // 요소 이름과 핸들을 저장해 둔다. (핸들을 참조할 이름(이미지 등)과 연계 아이디 관계가 필요하다.
    // 레이아웃 처리가 끝난 후 그 것을 기반(참조해야 하는 핸들이 있다면 참조 아이디를 통하여 찾아서 부모를 교체해야 한다.)으로 부모 핸들을 지정하고 관계를 정의해야 한다.
    public final void loadLayout(int width, int height, String layoutText) {
        PictureManager pictureManager = getDrawManager();
        // 레이아웃에 참조되는 엘리먼트들을 참조하면서 핸들 생성을 준비한다.
        RectLayout layout = new RectLayout(pictureManager);
        ArrayList<LayoutElement> elements = new ArrayList<>();

        // Set from the screen line: true only when its fourth token is "0".
        boolean isOrientation = false;
        // Without a screen line both stay 0, renderHeight is NaN, both comparisons fail and
        // sceneHeight casts to 0.
        int widthScale = 0;
        int heightScale = 0;

        // 레이아웃 읽어오면서 요소 준비
        for(String element : ImageDecoder.decodeText(layoutText).replace("\r", "").split("\n")) {
            if(element.trim().length() == 0) continue;

            // Splits on spaces; double-quoted text stays one token, keeping its spaces and
            // dropping the quotes. Example: text title "Hello world" gives [text, title, Hello
            // world].
            ArrayList<String> mx = new ArrayList<>();
            String valueStr = "";
            boolean isGroup = false;
            for (char ch : element.toCharArray()) {
                if(isGroup) {
                    if(ch == '\"') {
                        mx.add(valueStr);
                        isGroup = false;
                        valueStr = "";
                    } else {
                        valueStr += ch;
                    }
                } else {
                    if(ch == '\"') {
                        isGroup = true;
                        // Unflushed characters right before an opening quote are dropped here.
                        valueStr = "";
                    } else {
                        if(ch == ' ') {
                            if(valueStr.length() > 0) {
                                mx.add(valueStr);
                                valueStr = "";
                            }
                        } else {
                            valueStr += ch;
                        }
                    }
                }
            }
            if(valueStr.length() > 0) mx.add(valueStr);

            // Blank lines and lines of only spaces are skipped above; unknown first tokens are
            // ignored.
            switch (mx.get(0)) {
                case "screen" : {
                    // screen needs three values after it; non-numeric sizes throw
                    // NumberFormatException.
                    widthScale = Integer.parseInt(mx.get(1));
                    heightScale = Integer.parseInt(mx.get(2));
                    isOrientation = "0".equals(mx.get(3));
                    break;
                }
                case "button":
                case "rect" :
                case "text" :
                case "listitem":
                case "picture" : {
                    elements.add(new LayoutElement(mx));
                    break;
                }
            }
        }

        // 화면 비율 구성
        int allWidth = width;
        int allHeight = height;

        // 화면 크기 비율 값
        float renderHeight = (float)widthScale / heightScale;

        // 화면비율에 따라 계산해본다.
        int sceneWidth;
        int sceneHeight;
        int posX = 0;
        int posY = 0;

        float ratio = (float)allWidth / allHeight;

        // width, height 값의 전체 맵크기 대비 후 배치값을 갱신시킨다.
        if (isOrientation) {
            if (ratio > renderHeight) {
                sceneHeight = allHeight;
                sceneWidth = (int)(renderHeight * sceneHeight);
            } else {
                sceneWidth = allWidth;
                sceneHeight = (int)(sceneWidth / renderHeight);
                posY = allHeight - sceneHeight;
            }
        } else {
            if (ratio > renderHeight) {
                sceneHeight = allHeight;
                sceneWidth = (int)(renderHeight * sceneHeight);
                posX = allWidth - sceneWidth;
            } else {
                sceneWidth = allWidth;
                sceneHeight = (int)(sceneWidth / renderHeight);
            }
        }

        // 테이블 전용 핸들
        HashMap<String, MenuDrawerBuilder> listItems = new HashMap<>();

        // Elements 가 생성되었다면, 화면 구성 추가적으로 처리
        long handle;
        // Single pass in file order: a parent is found only if it came earlier or was left by a
        // previous load. An unknown parent leaves parentRect as set for the previous element.
        for(LayoutElement element : elements) {
            // 위치 설정
            String position = element.hash.containsKey("position") ? element.hash.get("position"):"0";

            // 부모 연결ID가 있다면 부모의 사각형 정보를 기반으로 생성해야 함
            if(element.hash.containsKey("parent")) {
                String parent = element.hash.get("parent");

                // handleId에 존재함을 확인한다.
                if(handleIds.containsKey(parent)) {
                    // 핸들에 따른 사각형 정보를 구해온다.(여기서는 직접 참조로 접근하기 위해 getter로 구해왔다.)
                    GxRect rect = layout.manager.getRect(handleIds.get(parent));

                    layout.parentRect = rect;

                } else {
                    if(rects.containsKey(parent)) {
                        GxRect rect = rects.get(parent);
                        layout.parentRect = rect;
                    }
                }
            } else {
                // Top-level elements are laid out in the scene rect at the origin; the leftover
                // reaches them only through position.
                layout.parentRect = new GxRect(0, 0, sceneWidth, sceneHeight);
            }

            // 사각형 구성
            GxRect rect = RectLayout.computeRect(layout, 0.0F, 0.0F, element.rect.left, element.rect.top, element.rect.right, element.rect.bottom, 0, 130285567);

            // 기준 원점에 따른 위치 수정(회전, 반전 등 코드를 복잡하게 만들 수 있어서 고민해볼 필요가 있다. 고로 여기선 원점 이외 오프셋만 정의해본다.(필요하다면 추가한다.))
            if(position.equals("1")) {
                // 사각형 전체를 오프셋만큼 이동
                rect.offset(posX, posY);
            } else if(position.equals("2")) {
                // 오른쪽/아래 끝만 오프셋만큼 이동
                rect.right += posX;
                rect.bottom += posY;
            }

            // 요소 종류별 드로어/핸들 생성
            switch (element.type) {
                case "text": {
                    LayoutElement.TextParams param = new LayoutElement.TextParams(element.hash);

                    TextEffect drawer = new TextEffect();
                    TextEffect.initText(drawer, pictureManager, rect, 0.0F, param.textSize, param.textColor, param.textAlign, 0.0F, 140);

                    // 메시지 전달
                    if (param.text.length() > 0) TextEffect.setText(drawer, pictureManager, param.text, 0.0F, 0, 0, 124);
                    // 드로어 맵에 등록
                    drawers.put(element.name, drawer);
                    // 핸들아이디 등록
                    handleIds.put(element.name, drawer.id);
                    // 캐시 매니저 등록
                    cache.bindChild(drawer);
                    break;
                }
                case "picture" : {
                    // image, drawType, edgeScale, isSmooth, isGlobal 값을 가지고서 이미지를 설정하자.
                    HashMap<String, String> hash = element.hash;

                    String image = hash.containsKey("image") ? hash.get("image") : "";
                    int drawType = hash.get("drawType") != null ? Integer.parseInt(hash.get("drawType")) : 0;
                    float edgeScale = hash.get("edgeScale") != null ? Float.parseFloat(hash.get("edgeScale")) : 1.0f;
                    // Presence flags: any value, even "false", turns them on.
                    boolean isSmooth = hash.containsKey("isSmooth");
                    boolean isGLBase = hash.containsKey("isGlobal");

                    handle = -1;
                    // 이미지 핸들을 구성한다.
                    if(image.length() > 0) {
                        handle = pictureManager.createImage(image, isSmooth, isGLBase, drawType, edgeScale, (int)(rect.right - rect.left), (int)(rect.bottom - rect.top));
                    }

                    // Called even without an image, with -1 as the handle, so every picture gets a
                    // handleIds entry.
                    handle = PictureManager.createRectHandle(pictureManager, handle, rect, 12);
                    // 핸들 ID에 등록
                    handleIds.put(element.name, handle);
                    break;
                }
                case "rect" : {
                    // A rect makes no handle; it only gives children a box to lay out in, by name.
                    rects.put(element.name, rect);
                    break;
                }
                case "listitem" : {
                    HashMap<String, String> hash = element.hash;

                    String image = hash.containsKey("image") ? hash.get("image") : "";
                    int drawType = hash.get("drawType") != null ? Integer.parseInt(hash.get("drawType")) : 0;
                    float edgeScale = hash.get("edgeScale") != null ? Float.parseFloat(hash.get("edgeScale")) : 1.0f;
                    boolean isSmooth = hash.containsKey("isSmooth");
                    boolean isGLBase = hash.containsKey("isGlobal");

                    handle = -1;
                    if(image.length() > 0) {
                        handle = PictureManager.createImageDefault(pictureManager, image, isSmooth, isGLBase, drawType, edgeScale, 96);
                    }

                    handle = PictureManager.createRectHandle(pictureManager, handle, rect, 4);

                    // 테이블 생성 리스트 (부모와 연계할 아이템임
                    MenuDrawerBuilder table = new MenuDrawerBuilder();
                    table.addItem(element.name, handle, "");
                    listItems.put(element.name, table);
                    // 드로어 맵에 등록
                    drawers.put(element.name, table);
                    // 핸들아이디 등록
                    handleIds.put(element.name, handle);
                    break;
                }
                case "button" : {
                    HashMap<String, String> hash = element.hash;

                    String image = hash.containsKey("image") ? hash.get("image") : "";
                    int drawType = hash.get("drawType") != null ? Integer.parseInt(hash.get("drawType")) : 0;
                    float edgeScale = hash.get("edgeScale") != null ? Float.parseFloat(hash.get("edgeScale")) : 1.0f;
                    boolean isSmooth = hash.containsKey("isSmooth");
                    boolean isGLBase = hash.containsKey("isGlobal");

                    // 이미지가 있을 때만 핸들을 만든다. 메시지도 있으면 이미지와 텍스트를 합친 레이어로 만든다.
                    LayoutElement.TextParams param = new LayoutElement.TextParams(element.hash);

                    // Without an image the text is ignored and assignLayout receives -1.
                    handle = -1;
                    if(image.length() > 0) {
                        if(param.text.length() > 0) {
                            CanvasLayer layer = EngineHolder.createTextImage((int)(rect.right - rect.left), (int)(rect.bottom - rect.top), image, param.text, param.textSize, param.textColor, param.textAlign, isSmooth, drawType, edgeScale, isGLBase);
                            handle = getDrawManager().addLayer(layer, element.name);
                        } else {
                            handle = pictureManager.createImage(image, isSmooth, isGLBase, drawType, edgeScale, (int)(rect.right - rect.left), (int)(rect.bottom - rect.top));
                        }
                    }

                    ScaleEffect drawer = new ScaleEffect();
                    drawer.assignLayout(pictureManager, rect, handle);

                    // 드로어 맵에 등록
                    drawers.put(element.name, drawer);
                    // 핸들아이디 등록
                    handleIds.put(element.name, drawer.lastTick);
                    // 캐시 매니저 등록
                    cache.bindChild(drawer);
                    break;
                }
            }
        }

        // 부모 요소key가 있는 경우는 부모요소에 붙여줌(MenuDrawerBuilder) handle 부가설정(부모가 있을시 부모핸들 참조로)
        for(LayoutElement element : elements) {
            // 집어넣어야 한다면
            if(!element.hash.containsKey("parent")) continue;
            // 핸들 관계 연결시킨다.
            if(handleIds.containsKey(element.name)) {
                // This pass runs after every handle exists, so linking does not depend on file
                // order, unlike the rect lookup.
                String parent = element.hash.get("parent");

                // 부모와 자식 연계
                pictureManager.setParent(handleIds.get(element.name), handleIds.get(parent));

                // 아이템을 부모와 연계시켜줌
                if(listItems.containsKey(parent)) {
                    // Only pictures, texts and buttons join a list item's table; any other type
                    // leaves here before re-keying.
                    if("picture".equals(element.type)) {
                        MenuDrawerBuilder table = listItems.get(parent);
                        table.addItem(element.name, handleIds.get(element.name), parent);
                    } else if ("text".equals(element.type) || "button".equals(element.type)) {
                        MenuDrawerBuilder table = listItems.get(parent);
                        GxDrawer drawer = drawers.get(element.name);
                        // 텍스트/버튼 요소는 항상 드로어가 등록되어 있어야 한다.
                        Objects.requireNonNull(drawer);
                        if (drawer instanceof TextEffect) {
                            table.entries.add(new MenuDrawerBuilder.Entry(1, element.name, parent, 0L, drawer, 8));
                        } else if (drawer instanceof ScaleEffect) {
                            table.entries.add(new MenuDrawerBuilder.Entry(2, element.name, parent, 0L, drawer, 8));
                        } else {
                            EngineHolder.instance.log(" ## ListItemDrawer : Wrong type drawer.");
                        }
                    } else {
                        continue;
                    }
                    // The child's name now maps to the parent's table, so its own children join
                    // the same table, provided the child line comes first.
                    listItems.put(element.name, listItems.get(parent));
                }
            }
        }
    }

}
