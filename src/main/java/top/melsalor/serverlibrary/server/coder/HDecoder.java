/*
 * Splits a TCP byte stream into frames for MINA's cumulative decoder. A frame is 0xFE, then 35
 * bytes, a 3-byte little-endian length N, N bytes and 2 more bytes: N + 41 bytes in all. Complete
 * frames are emitted whole as byte[]. A short buffer that holds one non-0xFE byte is emitted as
 * that byte, and other data not starting with 0xFE is dropped. Returning false lets the base class
 * keep unread bytes until more arrive.
 */
package top.melsalor.serverlibrary.server.coder;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import top.melsalor.serverlibrary.server.HexUtil;

public class HDecoder extends CumulativeProtocolDecoder {

    private final Charset charset;

    public HDecoder(Charset charset) {
        this.charset = charset;
    }

    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        System.out.println("解码------------------------" + session.getId());
        System.out.println("message = " + in + in.limit());
        // 41 is the smallest frame, with N = 0: 39 header bytes plus the 2 trailing bytes.
        if (in.remaining() >= 41) {
            in.mark();
            byte[] head=new byte[1];
            in.get(head);
            if (head[0]!=(byte)0XFE){
                // Moving to limit consumes everything buffered, so out-of-step data is discarded
                // rather than scanned for the next 0xFE.
                in.position(in.limit());
                System.out.println("错误数据");
                return false;
            }
            byte[] sk=new byte[35];
            in.get(sk);

            byte[] leng=new byte[3];
            in.get(leng);
            String[] datas = HexUtil.bytesToHexString(leng);
            // The bytes are reversed before parsing, so they are little-endian. For example, 0x10
            // 0x00 0x00 gives hex 000010, so N = 16 and the frame is 57 bytes.
            int count=Integer.parseInt(datas[2]+datas[1]+datas[0],16);
            // After the 39 header bytes, N + 2 bytes must be present. Otherwise the decoder
            // rewinds to 0xFE and waits.
            if (in.remaining() < count+2) {
                System.out.println("断包");
                in.reset();
                return false;
            } else {//粘包 在这里会有进行粘包的粘包数据
                in.reset();
                int sumlen=count+41;
                byte[] packArr=new byte[sumlen];
                in.get(packArr,0,sumlen);

                IoBuffer buffer=IoBuffer.allocate(sumlen);
                buffer.put(packArr);
                buffer.flip();

                byte[] bb =HexUtil.ioBufferToByte(buffer);
                out.write(bb);
                buffer.free();
                System.out.println("接收完成了---");
                // Returns true only when bytes beyond this frame are buffered, so the base class
                // loops to decode the next frame.
                if(in.remaining()>0){
                    System.out.println("粘包");
                   return true;
                }
            }
        }else {
            in.mark();
            byte[] b = new byte[1];
            in.get(b);
            // Below 41 bytes, a lone non-0xFE byte is emitted as a one-byte message. A lone 0xFE
            // may start a frame, so it is kept.
            if (in.remaining() == 0) {
               if(b[0]==(byte)0XFE){
                   in.reset();
                   return false;
               }
                out.write(b);
            }else {
                //将读索引复位,等待接收到完整的消息。
                if(b[0]==(byte)0XFE) {
                    in.reset();
                    return false;
                }
                in.position(in.limit());
            }
        }

        return false;
    }

}
