/*
 * Builds a widget tree from a JSON layout whose root holds a widgetTree node: the root's options
 * configure the loader itself, then loadChildren walks each children list depth first, creating
 * one widget per entry by its options classname, loading its images, applying the shared
 * properties and adding it to its parent. After loading, sortRecursive orders every child list by
 * ZOrder. Textures and fonts are cached by path in two maps so entries naming the same file share
 * one object, and dispose releases everything in both caches.
 */
package app.ui.widget;

import game.scene.Actor;
import game.scene.Parent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Comparator;
import java.util.Iterator;

public class UiLoader extends ActionActor implements Disposable
{
  /**
   * Keyed by path relative to the layout's directory; values are created on first use and released
   * in dispose.
   */
  private final ObjectMap<String, Texture> textureCache = new ObjectMap<String, Texture>();
  private final ObjectMap<String, BitmapFont> fontCache = new ObjectMap<String, BitmapFont>();

  private UiLoader(FileHandle file)
  {
    // Image paths in the layout resolve against the folder holding the JSON file.
    this(file, file.parent());
  }

  public UiLoader(String path)
  {
    this(Gdx.files.internal(path));
  }

  private UiLoader(FileHandle file, FileHandle parentDir)
  {
    // The root must hold a widgetTree object with children and options, because each is
    // dereferenced without a null check.
    JsonValue root = new JsonReader().parse(file);
    JsonValue widgetTree = root.get("widgetTree");
    widgetTree.getString("classname");
    widgetTree.getString("name");
    JsonValue children = widgetTree.get("children");
    JsonValue options = widgetTree.get("options");
    // The loader itself is the tree's root widget, taking the top node's options and background.
    applyCommonProperties(options, this);
    TextureRegion background = loadTextureRegion(
      options.get("backGroundImageData"), parentDir);
    setBackground(background);
    // Children attach to the loader in file order; the sort below then reorders them.
    loadChildren(children, parentDir, this);
    // Children are kept in ZOrder throughout the whole tree
    sortRecursive(this, ZOrderComparator.INSTANCE);
  }

  /**
   * Visible and touchAble default to true and colours default to 255; other keys have no default
   * here. Returns target so callers can assign it in one expression.
   */
  private static SpriteGroup applyCommonProperties(JsonValue properties,
      SpriteGroup target)
  {
    target.setVisible(properties.getBoolean("visible", true));
    // Keys read without a default make JsonValue throw when absent, so every entry needs width,
    // height, tag, name, ZOrder, x, y, flip, scale, rotation and anchor values.
    target.setSize(properties.getInt("width"), properties.getInt("height"));
    target.setLayer(properties.getInt("tag"));
    target.setTouchable(properties.getBoolean("touchAble", true));
    target.setName(properties.getString("name"));
    target.setZIndex(properties.getInt("ZOrder"));
    // Channels go from 0-255 to 0-1: opacity 128 becomes about 0.502.
    target.setColorA(properties.getInt("opacity", 255) / 255.0F);
    target.setColorR(properties.getInt("colorR", 255) / 255.0F);
    target.setColorG(properties.getInt("colorG", 255) / 255.0F);
    target.setColorB(properties.getInt("colorB", 255) / 255.0F);
    target.setPosition(properties.getInt("x"), properties.getInt("y"));
    target.setFlip(properties.getBoolean("flipX"),
      properties.getBoolean("flipY"));
    target.setScale(properties.getFloat("scaleX"), properties.getFloat("scaleY"));
    // Rotation is negated: 30 in the file becomes -30 on the actor.
    target.setRotation(-properties.getFloat("rotation"));
    // Anchor values are passed unchanged, not multiplied by the widget size, so 0.5 stays 0.5.
    target.setOrigin(properties.getFloat("anchorPointX"),
      properties.getFloat("anchorPointY"));
    return target;
  }

  private TextureRegion loadTextureRegion(JsonValue textureData,
      FileHandle parentDir)
  {
    TextureRegion textureRegion = null;
    // Returns null when the data or its path is absent; widgets receive that null unchanged.
    if (textureData != null && textureData.has("path"))
    {
      String resourcePath = textureData.getString("path");
      if (resourcePath != null)
      {
        Texture cachedTexture = textureCache.get(resourcePath, null);
        if (cachedTexture != null)
          textureRegion = new TextureRegion(cachedTexture);
        else
        {
          Texture texture = new Texture(parentDir.child(resourcePath));
          // Linear filtering is set once, when the texture is first loaded.
          texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
          textureCache.put(resourcePath, texture);
          textureRegion = new TextureRegion(texture);
        }
      }
    }
    return textureRegion;
  }

  private void sortRecursive(Parent parent, Comparator comparator)
  {
    Array children = parent.getChildren();
    // Lowest ZOrder first, so within each parent higher values come later.
    children.sort(comparator);
    Iterator i = children.iterator();
    while (i.hasNext())
    {
      Actor child = (Actor)i.next();
      // Recurses into every child that can hold children, so the order holds at each depth.
      if (child instanceof Parent)
        sortRecursive((Parent)child, comparator);
    }
  }

  private void loadChildren(JsonValue children, FileHandle parentDir,
      SpriteGroup currentParent)
  {
    Iterator i = children.iterator();
    while (i.hasNext())
    {
      JsonValue child = (JsonValue)i.next();
      child.getString("classname");
      child.getString("name");
      JsonValue childrenList = child.get("children");
      JsonValue properties = child.get("options");
      // The widget type comes from the classname inside options.
      String widgetClassName = properties.getString("classname");
      SpriteGroup widget;
      if ("Button".equals(widgetClassName))
      {
        // A Button maps its normal, pressed and disabled images onto the base, hover and pressed
        // regions.
        FramePanel button = new FramePanel();
        button.setBaseRegion(loadTextureRegion(properties.get("normalData"),
          parentDir));
        button.setHoverRegion(loadTextureRegion(properties.get("pressedData"),
          parentDir));
        button.setPressedRegion(loadTextureRegion(
          properties.get("disabledData"), parentDir));
        widget = applyCommonProperties(properties, button);
      }
      else if ("CheckBox".equals(widgetClassName))
      {
        LayeredGroup checkBox = new LayeredGroup();
        // Listeners attached during construction are removed first, so a loaded check box starts
        // without any.
        checkBox.clearListeners();
        checkBox.setBaseRegion(loadTextureRegion(
          properties.get("backGroundBoxData"), parentDir));
        checkBox.setHoverRegion(loadTextureRegion(
          properties.get("backGroundBoxSelectedData"), parentDir));
        checkBox.setPressedRegion(loadTextureRegion(
          properties.get("backGroundBoxDisabledData"), parentDir));
        // The cross images become the active and fallback layers over the three box states.
        checkBox.setActiveRegion(loadTextureRegion(
          properties.get("frontCrossData"), parentDir));
        checkBox.setFallbackRegion(loadTextureRegion(
          properties.get("frontCrossDisabledData"), parentDir));
        checkBox.setActive(properties.getBoolean("selectedState"));
        widget = applyCommonProperties(properties, checkBox);
      }
      else if ("ImageView".equals(widgetClassName))
      {
        ImageView imageView = new ImageView();
        imageView.setTextureRegion(loadTextureRegion(
          properties.get("fileNameData"), parentDir));
        // Applied last, so the file's width and height override the size setTextureRegion took
        // from the image.
        widget = applyCommonProperties(properties, imageView);
      }
      else if ("LabelAtlas".equals(widgetClassName))
      {
        LabelAtlas label = new LabelAtlas();
        // The char map is set before the texture: rebuildGlyphs needs both, so glyphs are built
        // once, when the texture arrives.
        label.setCharMap(properties.getString("startCharMap"));
        label.setCharMapTexture(loadTextureRegion(
          properties.get("charMapFileData"), parentDir));
        label.setStringValue(properties.getString("stringValue"));
        widget = applyCommonProperties(properties, label);
      }
      else if ("LabelBMFont".equals(widgetClassName))
      {
        LabelBMFont label = new LabelBMFont();
        JsonValue fontFile = properties.get("fileNameData");
        BitmapFont font = null;
        if (fontFile != null && fontFile.has("path"))
        {
          String resourcePath = fontFile.getString("path");
          if (resourcePath != null)
          {
            BitmapFont cachedFont = fontCache.get(resourcePath, null);
            if (cachedFont != null)
              font = cachedFont;
            else
            {
              // Fonts are cached by path like textures, so labels naming one font share one
              // BitmapFont and its scale settings.
              font = new BitmapFont(parentDir.child(resourcePath));
              Texture texture = font.getRegion().getTexture();
              texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
              fontCache.put(resourcePath, font);
            }
          }
        }
        label.setFont(font);
        label.setText(properties.getString("text"));
        widget = applyCommonProperties(properties, label);
      }
      else if ("LoadingBar".equals(widgetClassName))
      {
        RevealImage loadingBar = new RevealImage();
        // The index wraps with modulo, so any non-negative direction picks an existing Side.
        loadingBar.setSide(Side.values()[properties.getInt("direction")
            % Side.values().length]);
        loadingBar.setRegion(loadTextureRegion(
          properties.get("textureData"), parentDir));
        // Percent becomes a fraction: 75 gives 0.75.
        loadingBar.setFraction(properties.getInt("percent") / 100.0F);
        widget = applyCommonProperties(properties, loadingBar);
      }
      else if ("Slider".equals(widgetClassName))
      {
        // The track, progress bar and three ball states all go onto one ImageFrame.
        ImageFrame slider = new ImageFrame();
        slider.setRegion(loadTextureRegion(
          properties.get("progressBarData"), parentDir));
        slider.setContentRegion(loadTextureRegion(
          properties.get("barFileNameData"), parentDir));
        slider.setBaseRegion(loadTextureRegion(
          properties.get("ballNormalData"), parentDir));
        slider.setHoverRegion(loadTextureRegion(
          properties.get("ballPressedData"), parentDir));
        slider.setPressedRegion(loadTextureRegion(
          properties.get("ballDisabledData"), parentDir));
        slider.setProgress(properties.getInt("percent") / 100.0F);
        widget = applyCommonProperties(properties, slider);
      }
      else if ("Label".equals(widgetClassName))
        widget = applyCommonProperties(properties, new Label());
      else if ("TextField".equals(widgetClassName))
        widget = applyCommonProperties(properties, new PlainGroup());
      else if ("Panel".equals(widgetClassName))
      {
        ActionActor actor = new ActionActor();
        TextureRegion background = loadTextureRegion(properties.get("backGroundImageData"), parentDir);
        actor.setBackground(background);
        widget = applyCommonProperties(properties, actor);
      }
      else if ("ScrollView".equals(widgetClassName))
      {
        ScrollContainer scrollView = new ScrollContainer();
        // Direction wraps onto ScrollAxis the same way as the LoadingBar direction, and gravity
        // does so for ListView below.
        scrollView.setScrollMode(ScrollAxis.values()[properties.getInt("direction")
            % ScrollAxis.values().length]);
        scrollView.setBackground(loadTextureRegion(properties.get("backGroundImageData"), parentDir));
        scrollView.setEditorClipAble(properties.getBoolean("editorClipAble"));
        scrollView.setBounceEnabled(properties.getBoolean("bounceEnable"));
        // innerWidth and innerHeight are stored apart from the width and height set by the common
        // properties.
        scrollView.setVirtualWidth(properties.getInt("innerWidth"));
        scrollView.setVirtualHeight(properties.getInt("innerHeight"));
        widget = applyCommonProperties(properties, scrollView);
      }
      else if ("ListView".equals(widgetClassName))
      {
        ListView list = new ListView();
        list.setAlignment(ScrollAlignment.values()[properties.getInt("gravity")
            % ScrollAlignment.values().length]);
        list.setBackground(loadTextureRegion(properties.get("backGroundImageData"), parentDir));
        list.setEditorClipAble(properties.getBoolean("editorClipAble"));
        list.setBounceEnabled(properties.getBoolean("bounceEnable"));
        // itemMargin becomes the gap that ListView leaves between items.
        list.setItemSpacing(properties.getInt("itemMargin"));
        widget = applyCommonProperties(properties, list);
      }
      else if ("PageView".equals(widgetClassName))
      {
        HorizontalList pageView = new HorizontalList();
        pageView.setBackground(loadTextureRegion(properties.get("backGroundImageData"), parentDir));
        pageView.setEditorClipAble(properties.getBoolean("editorClipAble"));
        widget = applyCommonProperties(properties, pageView);
      }
      else if ("CustomImageView".equals(widgetClassName))
      {
        CustomImageView imageView = new CustomImageView();
        imageView.setTextureRegion(loadTextureRegion(properties.get("fileNameData"), parentDir));
        widget = applyCommonProperties(properties, imageView);
      }
      else if ("CustomParticleWidget".equals(widgetClassName))
      {
        CustomParticleWidget particleEmitter = new CustomParticleWidget();
        widget = applyCommonProperties(properties, particleEmitter);
      }
      else
        widget = applyCommonProperties(properties, new SpriteGroup());
      // Children are loaded into the widget before it joins its parent, giving a depth-first
      // build; an unrecognised classname still becomes a plain SpriteGroup with its children.
      loadChildren(childrenList, parentDir, widget);
      currentParent.addActor(widget);
    }
  }

  @Override
  public void dispose()
  {
    // Every region handed out references these textures and fonts, so the loaded widgets must not
    // be drawn after dispose.
    for (Texture texture : textureCache.values())
      texture.dispose();
    for (BitmapFont font : fontCache.values())
      font.dispose();
    textureCache.clear();
    fontCache.clear();
    clear();
  }
}
