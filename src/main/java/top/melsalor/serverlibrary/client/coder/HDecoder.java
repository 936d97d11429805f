/*
 * Splits the TCP byte stream into frames made of a 23-byte header plus a payload whose length is
 * in that header, and emits each whole frame as a byte[]. CumulativeProtocolDecoder keeps unread
 * bytes between calls and calls doDecode again while it returns true. Each return value therefore
 * decides between waiting for more data and decoding the next frame. Data that does not start with
 * the expected header bytes is consumed and dropped.
 */
package top.melsalor.serverlibrary.client.coder;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import top.melsalor.serverlibrary.server.HexUtil;

public class HDecoder extends CumulativeProtocolDecoder
{
    private final Charset charset;

    public HDecoder(Charset charset)
    {
        this.charset = charset;
    }

    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception
    {
        System.out.println("解码------------------------" + session.getId());
        System.out.println("message = " + in + in.limit());
        boolean flag=false;
        try
        {
            // Header layout: 2 header bytes, 17 skipped bytes, then a 4-byte payload length at
            // offset 19, converted by HexUtil.bytesToInt.
            if (in.remaining()>=23)
            {
                in.mark();
                byte[] headbyte =new byte[2];
                in.get(headbyte);
                if (headbyte[0]==0x21 && headbyte[1]==0x21)
                {
                    byte[] nousebyte =new byte[17];
                    in.get(nousebyte);
                    //数据长度
                    byte[] datalengthbyte =new byte[4];
                    in.get(datalengthbyte);
                    int datalength= HexUtil.bytesToInt(datalengthbyte,0);
                    System.out.println(datalength+"--------length");
                    // Bounding the length at Integer.MAX_VALUE - 23 keeps datalength + 23 from
                    // overflowing; a bad length discards everything that is buffered.
                    if (datalength < 0 || datalength > Integer.MAX_VALUE - 23)
                    {
                        in.reset();
                        byte[] readable =new byte[in.remaining()];
                        in.get(readable);
                        System.out.println("错误数据");
                        return  false;
                    }
                    //等待收完一包协议
                    if (in.remaining()<datalength)
                    {
                        // Example: a length of 10 with 30 bytes buffered leaves 7 after the
                        // header, so the position is rewound and decoding waits for more bytes.
                        System.out.println("断包");
                        in.reset();
                        return  false;
                    }else
                    {
                        // Example: a length of 10 with 40 bytes buffered copies the whole 33-byte
                        // frame from the rewound start. The 7 leftover bytes make it return true
                        // for another pass, while a fully consumed buffer returns false.
                        in.reset();
                        int lengthpackall=datalength+23;
                        byte[] pack=new byte[lengthpackall];
                        in.get(pack,0,lengthpackall);
                        IoBuffer ioBuffer = IoBuffer.allocate(lengthpackall);
                        ioBuffer.put(pack);
                        ioBuffer.flip();
                        byte[] bufferbyte = HexUtil.ioBufferToByte(ioBuffer);
                        out.write(bufferbyte);
                        ioBuffer.free();
                        System.out.println("接收完成---");
                        if (in.remaining()>0)
                        {
                            System.out.println("粘包");
                            return true;

                        }
                    }
                } else
               {
                    in.reset();
                    byte[] readable =new byte[in.remaining()];
                    in.get(readable);
                    System.out.println("错误数据");
                    return  false;
                }
            }else if (in.remaining() > 0)
            {
                // With fewer than 23 bytes only the first byte is checked: a wrong one drops the
                // buffer, a right one rewinds and waits.
                in.mark();
                byte head= in.get();
                if (head!=(byte)0x21)
                {
                    in.reset();
                    byte[] readable =new byte[in.remaining()];
                    in.get(readable);
                    System.out.println("错误数据");
                    return  false;
                } else
                    in.reset();
            }

        } catch (Exception e)
        {
            // Exceptions are printed and the method falls through to return false.
            e.printStackTrace();
        }
        return  flag;
    }

}
