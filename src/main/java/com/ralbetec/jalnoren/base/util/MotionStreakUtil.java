/*
 * Extends the engine's motion streak with helpers for drawing and colouring by touch. It keeps a
 * short buffer of touched points, which can be reduced to unique integer positions, and builds
 * square grids of points around a touch. It also tests a point against a sprite's bounds and
 * against the alpha byte of its raw RGBA bitmap. The mode constants and paintStatus are static, so
 * one mode is shared by all streaks.
 */
package com.ralbetec.jalnoren.base.util;

import com.ralbetec.jalnoren.base.SYSprite;
import com.wiyun.engine.nodes.LineRibbon;
import com.wiyun.engine.nodes.MotionStreak;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.BitmapRawData;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MotionStreakUtil extends MotionStreak {
	/** 描线状态 */
	public static final int PAINTLINE = 11;
	/** 涂色状态 */
	public static final int PAINTCOLOR = 12;
	
	
	/** 涂色或者描线的状态 */
	public static int paintStatus;
	/**
	 * Filled by setTouchedStreakPoints and read by the trimming and getter methods.
	 * getTouchedStreakPoint hands out this same list, so callers see it and change it directly.
	 */
	private ArrayList<WYPoint> streakTouchedPoints=new ArrayList<WYPoint>();

	/**
	 * One selector object is kept so that stopSound unschedules exactly what playSound scheduled.
	 */
	private TargetSelector soundTargetSelector= new TargetSelector(this, "shoundOnSelector(float)", new Object[]{0.0F});
	
	public MotionStreakUtil(int pointer) {
		super(pointer);
		 
	}

	public MotionStreakUtil(float fade, Texture2D tex, WYColor4B color, int style) {
		super(fade, tex, color, style);
	}


	
	/**
	 * 通过MotionStreak 的ribbon的属性获取相应的LineRibbon（LineRibbon 继承自ribbon）
	 * @param line
	 */
	public void setLineRibbon(float line){
		LineRibbon.from(getRibbon()).setLineWidth(line);
	}
	
	public void removeStreak(){
		// Needs a parent; the streak detaches itself from whatever node holds it.
		getParent().removeChild(this, false);
	}
	/**
	 * 
	 * 清空下笔过的点，并没有释放其占用的空间。
	 */
	public void cleanStreakTouchedPoints(){
		if(streakTouchedPoints!=null&&streakTouchedPoints.size()>0){
			streakTouchedPoints.clear();
		}
	}
	
	public void playSound(){
		schedule(soundTargetSelector, 2);
	
	}
	public void stopSound(){
		unschedule(soundTargetSelector);
	}
	public void shoundOnSelector(float argumeng){
	}
	
	
	
	
	public void setTouchedStreakPoints(WYPoint streakPoint){
		if(streakTouchedPoints!=null){
			System.out.println(streakTouchedPoints.size());
			
			// Once the list holds 14 points, the next call clears it and that point is not stored,
			// so the buffer cycles between 0 and 14 entries.
			if(streakTouchedPoints.size()>13){
				streakTouchedPoints.clear();
			}else{
				streakTouchedPoints.add(streakPoint);
			}
		}
	}
	public ArrayList<WYPoint> getTouchedStreakPoint(){
		return streakTouchedPoints;
	}
	/**
	 * 除去其中坐标重复的点，并且按照触屏坐标返回。
	 */
	public List<WYPoint> getTrimedTouchedStreakPoints(ArrayList<WYPoint> points){
		List<WYPoint> retList=new ArrayList<WYPoint>();
		HashMap<String, WYPoint> map=new HashMap<String, WYPoint>();
		if(points!=null&&points.size()>0){
			
			// Each point is rounded to whole units and keyed as "x:y"; only the first point per
			// key is kept, in input order. For example, (10.4, 20.6) and (10.2, 21.3) both round
			// to (10, 21) and give one entry. Null or empty input yields an empty list.
			for(WYPoint touchedPoint:points){
				int startx=Math.round(touchedPoint.x);
				int starty=Math.round(touchedPoint.y);
				WYPoint touchedPoint2 =WYPoint.make(startx, starty);
				if(!map.containsKey(startx+":"+starty)){
					map.put(startx+":"+starty, touchedPoint2);
					retList.add(touchedPoint2);
				}
			}
			
			
			return retList;
		}else{
			return retList;
		}
	
	}
	
	
	/**
	 * Same trimming as the overload, applied to the stored buffer.
	 */
	public List<WYPoint> getTrimedTouchedStreakPoints(){
		List<WYPoint> retList=new ArrayList<WYPoint>();
		HashMap<String, WYPoint> map=new HashMap<String, WYPoint>();
		if(streakTouchedPoints!=null&&streakTouchedPoints.size()>0){
			
			for(WYPoint touchedPoint:streakTouchedPoints){
				int startx=Math.round(touchedPoint.x);
				int starty=Math.round(touchedPoint.y);
				WYPoint touchedPoint2 =WYPoint.make(startx, starty);
				if(!map.containsKey(startx+":"+starty)){
					map.put(startx+":"+starty, touchedPoint2);
					retList.add(touchedPoint2);
				}
			}
			
			
			return retList;
		}else{
			return retList;
		}
	
	}
	
	/**
	 * 返回偏移后的点集合，数组形式
	 * x、y分别偏移 -deviationValue 到 deviationValue-1，共 (2*deviationValue)*(2*deviationValue) 个点。
	 * @param deviationValue 偏移量
	 * @param originalPoint 触屏的原始坐标
	 */
	public WYPoint[] getDeviationPoint4Array(int deviationValue,WYPoint originalPoint){
		// Size is (2d)^2, with y varying fastest, so index = (i + d) * 2d + (j + d). For d = 2,
		// offsets -2..1 give 16 points; d = 0 gives an empty array.
		WYPoint[] retPoints=new WYPoint[deviationValue*2*deviationValue*2];
		int pointNum=0;
		for(int i=-deviationValue;i<deviationValue;i++){
			for(int j=-deviationValue;j<deviationValue;j++){
				retPoints[pointNum]=WYPoint.make(originalPoint.x+i, originalPoint.y+j);
				pointNum++;
			}
		}
		return retPoints;
	}
	/**
	 * 返回偏移后的点集合，List形式
	 * x、y分别偏移 -deviationValue 到 deviationValue-1，共 (2*deviationValue)*(2*deviationValue) 个点。
	 * @param deviationValue 偏移量
	 * @param originalPoint 触屏的原始坐标
	 */
	public ArrayList<WYPoint> getDeviationPoint4List(int deviationValue,WYPoint originalPoint){
		// Same grid and order as the array form, built into a list.
		ArrayList<WYPoint> points=new ArrayList<WYPoint>();
		for(int i=-deviationValue;i<deviationValue;i++){
			for(int j=-deviationValue;j<deviationValue;j++){
				points.add(WYPoint.make(originalPoint.x+i, originalPoint.y+j));
			}
		}
		return points;
	}
	
	/**
	 * 检查某个点是否落在精灵上，并且该处纹理不透明。
	 * @param p
	 * @param muiSprite 本节点。
	 * @param whiteTexture  未使用。
	 * @param whiteTextureRawData 用来判定透明度的纹理数据。
	 */
	public boolean isOnNotTransparentTexturesPart(WYPoint p,SYSprite muiSprite,Texture2D whiteTexture,
			BitmapRawData whiteTextureRawData){
		boolean ret=false;
		
		// The bounds test comes first, so the alpha lookup only runs for points inside the sprite.
		if(muiSprite.hitTest(p.x, p.y)){
		
			if(isNotTransparent(muiSprite, whiteTextureRawData, p)){
				ret= true;
			}
		}
		return ret;
		
		
		
	}
	/**
	 * 检查某个点是否落在精灵上，并且该处纹理的alpha既不为0也不为255。
	 * @param p
	 * @param muiSprite 本节点。
	 * @param whiteTexture  未使用。
	 * @param whiteTextureRawData 用来判定透明度的纹理数据。
	 */
	public boolean isOnNotTransparentAndWhiteTexturesPart(WYPoint p,SYSprite muiSprite,Texture2D whiteTexture,
			BitmapRawData whiteTextureRawData){
		boolean ret=false;
		
		if(muiSprite.hitTest(p.x, p.y)){
		
			if(isNotTransparentAndWhite(muiSprite, whiteTextureRawData, p)){
				ret= true;
			}
		}
		return ret;
		
		
		
	}
	/**
	 * 判定是否 不透明
	 * @param muiSprite
	 * @param rawData
	 * @param uiPoint
	 */
	private boolean isNotTransparent(SYSprite muiSprite,BitmapRawData rawData,WYPoint uiPoint){
		
		WYPoint pointInSprite=muiSprite.convertToNodeSpace(uiPoint.x, uiPoint.y);
		int startx=(int) pointInSprite.x;
		// Node space has y growing upward while bitmap rows start at the top, so y is flipped by
		// the sprite height; the float casts truncate.
		int starty=(int) (muiSprite.getHeight()-pointInSprite.y);
		
		// Each pixel takes four bytes with alpha last: width 100, x 10 and flipped y 30 give
		// 30*400 + 40 + 3 = 12043. An index past the end of the data counts as transparent.
		int index=starty*4*rawData.width+startx*4+3;
		boolean ret=false;
		if(index<rawData.data.length){
			byte alpha=rawData.data[index];
			if(alpha!=0){
				ret=true;
			}
		}

		return ret;
		
		
	}
	
	

	private boolean isNotTransparentAndWhite(SYSprite muiSprite,BitmapRawData rawData,WYPoint uiPoint){
		WYPoint pointInSprite=muiSprite.convertToNodeSpace(uiPoint.x, uiPoint.y);
		int startx=(int) pointInSprite.x;
		// Same flipped row and alpha offset as isNotTransparent.
		int starty=(int) (muiSprite.getHeight()-pointInSprite.y);
		
		int index=starty*4*rawData.width+startx*4+3;
		boolean ret=false;
		if(index<rawData.data.length){
			byte alpha=rawData.data[index];
			// alpha 为 byte，-1 即 255（完全不透明）
			if(alpha!=0&&alpha!=-1){
				ret=true;
			}
		}
		
		return ret;
		
		
	}
	
	
	
	
}
